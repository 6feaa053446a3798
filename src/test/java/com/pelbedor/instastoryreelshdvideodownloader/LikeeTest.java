/*
 * Robolectric tests of the Likee screen against a local MockWebServer. A typed link is fetched and
 * the video URL in the page's window.data is downloaded into the download folder. The tests also
 * cover a failed download, a page without data, cancelling, empty input, paste filtering and the
 * browser fallback.
 */
package com.pelbedor.instastoryreelshdvideodownloader;

import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.paste;
import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.*;
import android.net.Uri;
import android.os.AsyncTask;

import app.common.core.util.AppUtils;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LikeeActivity;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LikeeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * server.
     */
    private final Dk_LikeeActivity screen =
            Robolectric.buildActivity(Dk_LikeeActivity.class, new Intent().putExtra("CopyIntent", "")).setup().get();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Serves a page whose window.data names a video, and the video itself, slowly when asked. */
    private void fetch(final String page, final boolean slow) throws Exception {
        // Paths under /likee get the HTML page, with HOST replaced by the server's base URL, which
        // ends in a slash. Any other path is the video, and its body echoes the requested path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/likee")) {
                    return new MockResponse().setHeader("Content-Type", "text/html").setBody(page.replace("HOST", server.url("/").toString()));
                }
                MockResponse video = new MockResponse().setBody("VIDEO-BYTES-" + request.getPath());
                // One byte every 100 ms keeps the download running long enough to be cancelled.
                return slow ? video.throttleBody(1, 100, java.util.concurrent.TimeUnit.MILLISECONDS) : video;
            }
        });
        // Port 0 on loopback lets the system pick a free port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        screen.urlInput.setText(server.url("/likee/@user/video/1").toString());
        screen.findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void typedLinkDownloadsTheVideo() throws Exception {
        fetch("<html><body><script>window.data = {\"video_url\":\"HOSTv/clip_4.mp4\"};</script></body></html>", false);
        waitFor(() -> app.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals("VIDEO-BYTES-/v/clip.mp4".getBytes(), Files.readAllBytes(new File(AppUtils.downloadDirectory, "clip.mp4").toPath()));
    }

    @Test
    public void failedDownloadIsNotReportedComplete() throws Exception {
        // The video URL points at port 1 on localhost instead of the server, and the test expects
        // the failure toast once the task has finished.
        fetch("<script>window.data = {\"video_url\":\"http://localhost:1/v.mp4\"};</script>", false);
        waitFor(() -> screen.downloadTask != null && screen.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutWindowDataDownloadsNothing() throws Exception {
        fetch("<html><body>nothing here</body></html>", false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only the page was requested, and no download task was created.
        assertEquals(1, server.getRequestCount());
        assertNull(screen.downloadTask);
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        fetch("<script>window.data = {\"video_url\":\"HOSTv/slow.mp4\"};</script>", true);
        // Waits for the download dialog, then presses its negative button to cancel.
        waitFor(() -> screen.progressDialog.isShowing());
        screen.progressDialog.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> screen.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // The task reports that it was cancelled, and the dialog has been dismissed.
        assertTrue(screen.downloadTask.isCancelled());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void emptyInputShowsAToast() {
        // Clicking with nothing typed gives only the invalid-URL toast.
        screen.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pasteTakesOnlyLikeeLinks() {
        assertEquals("https://likee.video/v/abc", paste(screen, "https://likee.video/v/abc"));
        assertEquals("", paste(screen, "https://example.com/v/abc"));
    }

    @Test
    public void heartOpensLikeeInTheBrowser() {
        // With no Likee app installed under Robolectric, the heart opens the web page instead.
        screen.findViewById(R.id.myicon).performClick();
        assertEquals(Uri.parse("https://likee.video/"), shadowOf(screen).getNextStartedActivity().getData());
    }
}
