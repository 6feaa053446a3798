/*
 * Click handler for the paste control. The activity's pasteFromClipboard fills the input, and the
 * tests show that a link on another host leaves the input empty.
 */
package app.common.core.listener;

import android.view.View;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;

/** Pastes an Instagram link. */
public class InstagramPasteClickListener implements View.OnClickListener {
    public final Dk_InstagramActivity activity;

    public InstagramPasteClickListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pasteFromClipboard();
    }
}
