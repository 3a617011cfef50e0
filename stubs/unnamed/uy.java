package unnamed;

/**
 * Stand-in for the ad network's ad listener (not rebuilt: ads are an outside service). Holds the
 * two callbacks AdsHelper overrides.
 */
public abstract class uy {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
