/*
 * Click handler for the open-Instagram row. openApp asks the package manager for a launch intent
 * for com.instagram.android and, when it gets none, views the Instagram web home page instead.
 */
package app.common.core.listener;

import android.view.View;

import app.common.core.util.AppUtils;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;

/** Opens the Instagram app, else Instagram in the browser. */
public class OpenInstagramClickListener implements View.OnClickListener {
    public final Dk_InstagramActivity activity;

    public OpenInstagramClickListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openApp(activity, "com.instagram.android", "https://www.instagram.com/");
    }
}
