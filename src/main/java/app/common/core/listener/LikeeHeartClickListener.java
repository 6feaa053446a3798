/*
 * Click handler for the heart icon. AppUtils.openApp starts the installed app for the video.like
 * package, or views the Likee home page when the package manager has no launch intent for it.
 */
package app.common.core.listener;

import android.view.View;

import app.common.core.util.AppUtils;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Opens the Likee app, else Likee in the browser. */
public class LikeeHeartClickListener implements View.OnClickListener {
    public final Dk_LikeeActivity activity;

    public LikeeHeartClickListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openApp(activity, "video.like", "https://likee.video/");
    }
}
