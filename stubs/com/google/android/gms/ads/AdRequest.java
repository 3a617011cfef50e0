/*
 * build() always returns a new, empty request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad request and its builder (not rebuilt: ads are an outside
 * service). It carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
