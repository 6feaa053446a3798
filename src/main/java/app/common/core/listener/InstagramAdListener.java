/*
 * Listener given to a native banner ad on the Instagram screen. When the ad fails, the network's
 * error text is written to the Android log under the InstagramAd tag, and nothing else changes.
 */
package app.common.core.listener;

import android.util.Log;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;

/** Logs the ad network's answer for the Instagram screen. */
public class InstagramAdListener implements NativeAdListener {
    public final Dk_InstagramActivity activity;

    public InstagramAdListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeBannerAd ad, String error) {
        Log.e("InstagramAd", error);
    }
}
