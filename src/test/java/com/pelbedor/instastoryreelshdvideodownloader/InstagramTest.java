/*
 * Robolectric tests of the Instagram screen: paste filtering, fetching a post, saving through the
 * DownloadManager, the URL and network checks, the browser fallback, sign-in and sign-out, and the
 * session check when the screen opens. Preferences are cleared before each test, so every case
 * starts signed out. TestSupport's instagram and closeProxy start and stop a MockWebServer that
 * receives the screen's requests.
 */
package com.pelbedor.instastoryreelshdvideodownloader;

import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.closeProxy;
import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.instagram;
import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.paste;
import static com.pelbedor.instastoryreelshdvideodownloader.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.CookieManager;

import app.common.core.util.AppUtils;
import app.common.core.util.PrefsManager;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_InstagramActivity;
import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.Dk_LoginActivity;

import java.io.File;

import okhttp3.mockwebserver.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * Gson's parser reads single-quoted JSON leniently, so the bodies need no escaping. This post
     * has no is_video, so it is read as false and the post is treated as an image.
     */
    private static final String IMAGE_POST = "{'graphql':{'shortcode_media':{'display_url':'https://cdn.test/img.jpg'}}}";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // commit() writes synchronously, so the cleared state is in place before any screen is
        // built.
        PrefsManager.getInstance(app).preferences.edit().clear().commit();
    }

    private Dk_InstagramActivity screen() {
        return Robolectric.buildActivity(Dk_InstagramActivity.class, new Intent().putExtra("CopyIntent", "")).setup().get();
    }

    private void noNetwork() {
        // A null active network makes AppUtils report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void pasteTakesOnlyInstagramLinks() {
        Dk_InstagramActivity screen = screen();
        assertEquals("https://www.instagram.com/p/abc/", paste(screen, "https://www.instagram.com/p/abc/"));
        // A link on another host is refused, and the input stays empty.
        assertEquals("", paste(screen, "https://example.com/p/abc/"));
    }

    /** Fetches a link through the proxy, leaving the screen at once when asked; returns what Instagram saw. */
    private RecordedRequest fetch(MockResponse reply, boolean leave) throws Exception {
        // Each call gets a fresh server, so requests from earlier fetches don't mix with this one.
        MockWebServer server = instagram(reply);
        try {
            ActivityController<Dk_InstagramActivity> screen = Robolectric.buildActivity(
                    Dk_InstagramActivity.class, new Intent().putExtra("CopyIntent", "")).setup();
            screen.get().urlInput.setText("https://www.instagram.com/p/XYZ/?igsh=q1");
            screen.get().findViewById(R.id.login_btn1).performClick();
            // The first recorded request is discarded, and the second one is the post fetch that
            // callers check; takeRequest blocks until a request arrives.
            server.takeRequest();
            RecordedRequest request = server.takeRequest();
            if (leave) {
                // Destroying the screen right after the request checks that a reply arriving once
                // the screen is gone saves nothing.
                screen.destroy();
            }
            // When staying, it waits until the progress dialog closes. When leaving there is no
            // dialog to watch, so it just waits 500 ms for a late reply to be handled.
            long end = System.currentTimeMillis() + 500;
            waitFor(() -> leave ? System.currentTimeMillis() > end : !ShadowDialog.getLatestDialog().isShowing());
            return request;
        } finally {
            // The server is stopped even when a wait or an assertion fails.
            closeProxy(server);
        }
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void fetchSavesTheVideoOrTheImage() throws Exception {
        // Stored with commit() so that the screen can build the Cookie header from user_id and
        // session_id.
        PrefsManager.getInstance(app).preferences.edit().putString("user_id", "42").putString("session_id", "s1").commit();
        RecordedRequest request = fetch(new MockResponse().setBody("{'graphql':{'shortcode_media':{'is_video':true,"
                + "'display_url':'https://cdn.test/a.jpg','video_url':'https://cdn.test/v/clip.mp4?x=1'}}}"), false);
        // The igsh query is dropped and ?__a=1 is appended, so /p/XYZ/?igsh=q1 is requested as
        // /p/XYZ/?__a=1.
        assertEquals("/p/XYZ/?__a=1", request.getPath());
        // The cookie is rebuilt from the stored ids, ds_user_id first and sessionid second.
        assertEquals("ds_user_id=42; sessionid=s1", request.getHeader("Cookie"));
        assertEquals(Dk_InstagramActivity.USER_AGENT, request.getHeader("User-Agent"));
        // The second fetch is an image post and becomes the second download.
        fetch(new MockResponse().setBody(IMAGE_POST), false);

        // One DownloadManager request per fetch: the video for the video post and the display
        // image for the image post.
        assertEquals(2, downloads().getRequestCount());
        assertEquals(Uri.parse("https://cdn.test/v/clip.mp4?x=1"), shadowOf(downloads().getRequest(0)).getUri());
        // The saved name is the video URL's last path segment without its query, so clip.mp4?x=1
        // gives clip.mp4 in the download folder.
        assertEquals(Uri.fromFile(new File(AppUtils.downloadDirectory, "clip.mp4")), shadowOf(downloads().getRequest(0)).getDestination());
        assertEquals(Uri.parse("https://cdn.test/img.jpg"), shadowOf(downloads().getRequest(1)).getUri());
    }

    @Test
    public void failedReplyOrLeavingTheScreenSavesNothing() throws Exception {
        // A 404 reply makes the request fail, so nothing is enqueued.
        fetch(new MockResponse().setResponseCode(404), false);
        // The screen is destroyed before the reply is handled, so this valid image post isn't
        // saved either.
        fetch(new MockResponse().setBody(IMAGE_POST), true);
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void wrongHostOrNoNetworkShowsAToast() {
        Dk_InstagramActivity screen = screen();
        // The host is checked before the network, so a link on another host gets the invalid-URL
        // toast even while online.
        screen.urlInput.setText("https://example.com/p/XYZ/");
        screen.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // With the network gone, a valid Instagram link fails the network check instead.
        noNetwork();
        screen.urlInput.setText("https://www.instagram.com/p/XYZ/");
        screen.findViewById(R.id.login_btn1).performClick();
        assertEquals(app.getString(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openInstagramFallsBackToTheBrowser() {
        Dk_InstagramActivity screen = screen();
        // Robolectric has no Instagram app installed, so openApp falls back to the web page.
        screen.findViewById(R.id.LLOpenInstagram).performClick();
        assertEquals(Uri.parse("https://www.instagram.com/"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void signInStoresTheSessionAndSignOutClearsIt() {
        Dk_InstagramActivity screen = screen();
        // While signed out, the click starts the login screen for a result.
        screen.findViewById(R.id.RLLoginInstagram).performClick();
        Intent loginIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Dk_LoginActivity login = Robolectric.buildActivity(Dk_LoginActivity.class, loginIntent).setup().get();
        // Both cookies are set before the page-finished callback, so the login screen finds a
        // sessionid and stores both ids.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=77");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=abc");
        // Calls the WebView client directly because Robolectric doesn't load the real page.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals("abc", PrefsManager.getInstance(app).preferences.getString("session_id", ""));
        assertEquals("77", PrefsManager.getInstance(app).preferences.getString("user_id", ""));

        noNetwork();
        // With no network, the returned result still turns the switch on, and a no-connection
        // toast is shown.
        shadowOf(screen).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(screen.loginSwitch.isChecked());
        assertEquals(app.getString(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());

        // Now signed in, the same click signs out: the switch turns off and session_id is removed
        // from the preferences.
        screen.findViewById(R.id.RLLoginInstagram).performClick();
        assertFalse(screen.loginSwitch.isChecked());
        assertFalse(PrefsManager.getInstance(app).preferences.contains("session_id"));
    }

    private Dk_InstagramActivity checkSession(MockResponse reply) throws Exception {
        // Signed in with a session id, so opening the screen starts a session check.
        PrefsManager.getInstance(app).preferences.edit().putBoolean("IsInstaLogin", true).putString("session_id", "s1").commit();
        MockWebServer server = instagram(reply);
        try {
            Dk_InstagramActivity screen = screen();
            server.takeRequest();
            // The session is checked by requesting /accounts/edit/?__a=1.
            assertEquals("/accounts/edit/?__a=1", server.takeRequest().getPath());
            long end = System.currentTimeMillis() + 500;
            // Waits until the switch turns off or 500 ms pass, because an accepted session leaves
            // the switch on.
            waitFor(() -> !screen.loginSwitch.isChecked() || System.currentTimeMillis() > end);
            return screen;
        } finally {
            closeProxy(server);
        }
    }

    @Test
    public void sessionCheckKeepsAnAcceptedSessionAndEndsARefusedOne() throws Exception {
        // A JSON body keeps the session, while a 403 reply turns the switch off and clears the
        // IsInstaLogin flag.
        assertTrue(checkSession(new MockResponse().setBody("{\"user\":{}}")).loginSwitch.isChecked());
        assertFalse(checkSession(new MockResponse().setResponseCode(403)).loginSwitch.isChecked());
        assertFalse(PrefsManager.getInstance(app).preferences.getBoolean("IsInstaLogin", false));
    }
}
