/*
 * Both callbacks are empty until a subclass overrides them.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad listener (not rebuilt: ads are an outside service). Holds the
 * two callbacks AdsHelper overrides.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
