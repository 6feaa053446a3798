package app.common.core.util;

import android.content.Context;

import java.util.Locale;

/** Reads the chosen language, the device's language when none is kept. */
public class LocaleHelper {
    private final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public String getLanguage() {
        // The device language is read on each call and applies only until a "language" value is
        // stored.
        return PrefsManager.getInstance(context).preferences.getString("language", Locale.getDefault().getLanguage());
    }
}
