/*
 * Callback given to the media scanner for a saved Likee download. When the scan of a file ends,
 * the file's path is written to the Android log under the LikeeScan tag.
 */
package app.common.core.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

/** Logs the path of a scanned download. */
public class LikeeScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Dk_LikeeActivity.DownloadTask task;

    public LikeeScanCompletedListener(Dk_LikeeActivity.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("LikeeScan", path);
    }
}
