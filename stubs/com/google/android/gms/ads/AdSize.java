/*
 * SMART_BANNER here holds no dimensions, unlike the real size.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner size (not rebuilt: ads are an outside service);
 * SMART_BANNER is the size AdsHelper asks for.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
