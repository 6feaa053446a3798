/*
 * One click target toggles the Instagram sign-in state. The stored IsInstaLogin flag, false when
 * unset, chooses between signing out through the activity and starting the login screen for a
 * result.
 */
package app.common.core.listener;

import android.content.Intent;
import android.view.View;

import app.common.core.util.PrefsManager;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;
import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LoginActivity;

/** Signs in through the login screen, or signs out when signed in. */
public class InstagramLoginLayoutClickListener implements View.OnClickListener {
    public final Dk_InstagramActivity activity;

    public InstagramLoginLayoutClickListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PrefsManager.getInstance(activity).preferences.getBoolean("IsInstaLogin", false)) {
            activity.signOut();
        } else {
            // Request code 100 comes back with the login screen's reply in the activity's
            // onActivityResult, and that reply's key extra carries the cookie string.
            activity.startActivityForResult(new Intent(activity, Dk_LoginActivity.class), 100);
        }
    }
}
