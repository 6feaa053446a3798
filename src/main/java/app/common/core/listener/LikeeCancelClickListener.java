/*
 * Negative-button handler for the Likee download dialog; it stops the running task and then closes
 * the dialog.
 */
package app.common.core.listener;

import android.content.DialogInterface;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Cancels the running download and closes its dialog. */
public class LikeeCancelClickListener implements DialogInterface.OnClickListener {
    public final Dk_LikeeActivity activity;

    public LikeeCancelClickListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel(true) may interrupt the task's thread, so a blocking read can end early and the
        // task finishes as cancelled.
        activity.downloadTask.cancel(true);
        dialog.dismiss();
    }
}
