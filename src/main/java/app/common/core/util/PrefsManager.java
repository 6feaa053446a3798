/*
 * Creates one holder of the private app_prefs preferences on first use. getInstance is
 * synchronized, so concurrent first calls still build only one.
 */
package app.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the app's SharedPreferences, one instance for the app. */
public class PrefsManager {
    private static PrefsManager instance;
    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the static instance
            // doesn't hold on to an activity.
            instance = new PrefsManager(context.getApplicationContext());
        }
        return instance;
    }
}
