/*
 * Click handler for the Likee fetch button. It checks only that the input isn't empty, then shows
 * the shared progress dialog and hands the text to the activity's ParseTask.
 */
package app.common.core.listener;

import android.view.View;

import app.common.core.util.AppUtils;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;
import com.pelbedor.instastoryreelshdvideodownloader.R;

/** Fetches the typed Likee link and downloads its video. */
public class LikeeLoginClickListener implements View.OnClickListener {
    public final Dk_LikeeActivity activity;

    public LikeeLoginClickListener(Dk_LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = activity.urlInput.getText().toString();
        // Only an empty input is refused here, and a link on any host goes on to ParseTask.
        if (url.isEmpty()) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
            return;
        }
        AppUtils.showProgressDialog(activity);
        // ParseTask is an inner class, so it is created through the activity instance, and a fresh
        // task is built on each click.
        activity.new ParseTask().execute(url);
    }
}
