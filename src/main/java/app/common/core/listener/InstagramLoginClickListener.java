/*
 * Click handler for the fetch button. The URL checks, the network check and the request itself all
 * happen in the activity's validateUrl, so this class only holds the activity.
 */
package app.common.core.listener;

import android.view.View;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;

/** Checks the typed link and fetches its post. */
public class InstagramLoginClickListener implements View.OnClickListener {
    public final Dk_InstagramActivity activity;

    public InstagramLoginClickListener(Dk_InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateUrl();
    }
}
