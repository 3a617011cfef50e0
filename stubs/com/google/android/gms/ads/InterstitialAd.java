/*
 * loadAd succeeds at once, and show() only calls onAdClosed, where the real ad loads over the
 * network and then displays.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial (not rebuilt: ads are an outside service). A request
 * loads at once and never fails; show() shows nothing and tells the listener the ad was closed.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
