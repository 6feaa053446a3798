/*
 * Click handler for the Likee screen's back control. Finishing the activity drops it from the back
 * stack and returns to the screen that opened it.
 */
package app.common.core.listener;

import android.view.View;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Closes the Likee screen. */
public class LikeeBackClickListener implements View.OnClickListener {
    public final Dk_LikeeActivity activity;

    public LikeeBackClickListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
