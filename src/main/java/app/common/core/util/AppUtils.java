/*
 * Most helpers are static and keep the download folder and the single progress dialog in static
 * fields. Only the network check is an instance method, and it reads connectivity through the
 * Context given to the constructor.
 */
package app.common.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * Helpers the screens share: the download folder, one progress dialog, toasts and the network state.
 */
public class AppUtils {
    /**
     * Computed once when the class loads and possibly not yet on disk, so createFileFolder must
     * make it before files are written into it.
     */
    public static final File downloadDirectory = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StoryReelsDownloader");
    /**
     * Only one dialog is tracked. showProgressDialog dismisses the previous one first, and
     * hideProgressDialog clears the field so that a second call does nothing.
     */
    private static ProgressDialog progressDialog;
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public static void createFileFolder() {
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
    }

    public static void showProgressDialog(Activity activity) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        // Not cancelable, so the back key can't close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no network is active the result is null, and that case counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Starts the installed app of the given package, else opens the web page in the browser. */
    public static void openApp(Activity activity, String packageName, String webUrl) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the package has no launchable app, so the web URL is viewed
        // instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        activity.startActivity(intent);
    }
}
