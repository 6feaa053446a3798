package app.common.core.api;

import android.content.Context;

/** The app's one media API instance; the screens send requests only when it exists. */
public class MediaApi {
    private static MediaApi instance;

    /**
     * Synchronized so two threads calling first at once still end up sharing one instance.
     */
    public static synchronized MediaApi getInstance(Context context) {
        if (instance == null) {
            instance = new MediaApi();
        }
        return instance;
    }
}
