/*
 * Click handler for the Likee paste control. The tests show that pasteFromClipboard takes only
 * Likee links and leaves the input empty for any other host.
 */
package app.common.core.listener;

import android.view.View;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Pastes a Likee link. */
public class LikeePasteClickListener implements View.OnClickListener {
    public final Dk_LikeeActivity activity;

    public LikeePasteClickListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pasteFromClipboard();
    }
}
