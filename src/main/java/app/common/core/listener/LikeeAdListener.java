/*
 * Listener for a native banner ad on the Likee screen. An ad error is logged under the LikeeAd tag
 * and nothing else happens, so the screen carries on without the ad.
 */
package app.common.core.listener;

import android.util.Log;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Logs the ad network's answer for the Likee screen. */
public class LikeeAdListener implements NativeAdListener {
    public final Dk_LikeeActivity activity;

    public LikeeAdListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeBannerAd ad, String error) {
        Log.e("LikeeAd", error);
    }
}
