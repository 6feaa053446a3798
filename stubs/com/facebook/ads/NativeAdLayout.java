package com.facebook.ads;

/** Plain stand-in for the ad network's layout type; no ad is shown. */
public class NativeAdLayout {
}
