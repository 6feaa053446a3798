/*
 * Click handler for the Instagram screen's back control. Finishing the activity removes it from
 * the back stack, so the screen that opened it shows again.
 */
package app.common.core.listener;

import android.view.View;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;

/** Closes the Instagram screen. */
public class InstagramBackClickListener implements View.OnClickListener {
    public final Dk_InstagramActivity activity;

    public InstagramBackClickListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
