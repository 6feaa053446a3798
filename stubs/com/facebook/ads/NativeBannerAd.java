package com.facebook.ads;

import android.content.Context;

/**
 * Plain stand-in for the ad network's native banner ad: it serves no ads, and loadAd answers the
 * listener with a "no fill" error.
 */
public class NativeBannerAd {
    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        // Fails at once here; the SDK answers asynchronously.
        config.listener.onError(this, "no fill");
    }

    public static class LoadAdConfig {
        NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
