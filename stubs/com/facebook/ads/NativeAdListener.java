package com.facebook.ads;

/** Plain stand-in for the ad network's listener; the stand-in only reports errors. */
public interface NativeAdListener {
    /**
     * Only onError here; the SDK listener also declares onAdLoaded.
     */
    void onError(NativeBannerAd ad, String error);
}
