package unnamed;

/**
 * Stand-in for the ad network's banner size (not rebuilt: ads are an outside service); g is the
 * size AdsHelper asks for.
 */
public class vb {
    public static final vb g = new vb();
}
