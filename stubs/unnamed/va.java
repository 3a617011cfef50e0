package unnamed;

/**
 * Stand-in for the ad network's ad request and its builder a (not rebuilt: ads are an outside
 * service). It carries nothing.
 */
public class va {
    public static class a {
        public va a() {
            return new va();
        }
    }
}
