package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial (not rebuilt: ads are an outside service). A request
 * loads at once and never fails; show() shows nothing and tells the listener the ad was closed.
 */
public class vf {
    private boolean loaded;
    private uy listener;

    public vf(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(va request) {
        loaded = true;
    }

    public void a(uy listener) {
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
