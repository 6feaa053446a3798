/*
 * Lets the user paste an Instagram post link, fetches the post's JSON metadata and hands the media
 * URL to the system DownloadManager. validateUrl checks the host. fetchMediaInfo then drops the
 * query, appends "?__a=1" and sends the request on an io thread with the stored session cookie.
 * requestObserver parses the reply into InstagramResponse and, by is_video, passes the URL to
 * videoObserver or imageObserver, which both call saveToDownloads. An "IsInstaLogin" flag in
 * PrefsManager drives the login switch; when it is set, checkSession probes the account page and
 * sessionObserver signs out on any error.
 */
package com.pelbedor.instastoryreelshdvideodownloader.dk_Ac;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.common.core.api.MediaApi;
import app.common.core.api.MediaApiObserver;
import app.common.core.api.RestClient;
import app.common.core.listener.InstagramAdListener;
import app.common.core.listener.InstagramBackClickListener;
import app.common.core.listener.InstagramLoginClickListener;
import app.common.core.listener.InstagramLoginLayoutClickListener;
import app.common.core.listener.InstagramPasteClickListener;
import app.common.core.listener.OpenInstagramClickListener;
import app.common.core.listener.ResponseTypeToken;
import app.common.core.model.InstagramResponse;
import app.common.core.model.media.ImageResponse;
import app.common.core.model.media.VideoResponse;
import app.common.core.util.AppUtils;
import app.common.core.util.LocaleHelper;
import app.common.core.util.PrefsManager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbedor.instastoryreelshdvideodownloader.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

public class Dk_InstagramActivity extends Activity {
    public static final int NO_RESULT = 0;
    /**
     * Sent as the user-agent header with both the media request and the session probe.
     */
    public static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";
    public NativeBannerAd bannerAd;
    public NativeAdLayout adLayout;
    public LinearLayout adContainer;
    /**
     * Holds this instance as the Context for AppUtils, PrefsManager and toasts; it is null until
     * onCreate runs, and onResume sets it again.
     */
    public Dk_InstagramActivity activity;
    public Switch loginSwitch;
    public ImageView backButton;
    public TextView downloadButton;
    public ImageView openInstagramButton;
    public RelativeLayout loginLayout;
    public TextView loginButton;
    public TextView pasteButton;
    public EditText urlInput;
    public ClipboardManager clipboardManager;
    public LocaleHelper localeHelper;
    public MediaApi mediaApi;
    // Saves the image of a post into the download folder
    public DisposableObserver<ImageResponse> imageObserver = new DisposableObserver<ImageResponse>() {
        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog();
        }

        @Override
        public void onError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onNext(ImageResponse images) {
            // requestObserver calls this directly with the display_url it parsed from the reply.
            saveToDownloads(images.display_url);
        }
    };

    // Saves the video of a post into the download folder
    public DisposableObserver<VideoResponse> videoObserver = new DisposableObserver<VideoResponse>() {
        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog();
        }

        @Override
        public void onError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onNext(VideoResponse videoUrl) {
            // requestObserver calls this directly with the video_url it parsed from the reply.
            saveToDownloads(videoUrl.video_url);
        }
    };

    // Checks a stored session; a failed request means that the session is over
    public DisposableObserver<JsonObject> sessionObserver() {
        // A fresh observer is built on each call because RxJava lets a DisposableObserver be
        // subscribed only once.
        return new DisposableObserver<JsonObject>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                // Any failure clears the stored login, including a plain network error, not only a
                // rejected session.
                signOut();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
            }
        };
    }

    /**
     * Receives the raw post JSON through MediaApiObserver; it is a single shared field and is
     * disposed in onDestroy.
     */
    public DisposableObserver<JsonObject> requestObserver = new DisposableObserver<JsonObject>() {

        @Override
        public void onComplete() {

            AppUtils.hideProgressDialog();

        }

        @Override
        public void onError(Throwable error) {

            AppUtils.hideProgressDialog();
            error.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));

        }

        @Override
        public void onNext(JsonObject jsonObject) {

            // The dialog is hidden as soon as data arrives, before parsing, so a parse failure
            // below still leaves the screen usable.
            AppUtils.hideProgressDialog();
            try {
                Log.e("onNext: ", jsonObject.toString());

                Gson gson = new Gson();
                String jsonResponse = jsonObject.toString();
                // ResponseTypeToken supplies the Gson target type; the expected shape is
                // graphql.shortcode_media.
                Type mapType = new ResponseTypeToken(this).getType();
                InstagramResponse mediaResponse = gson.fromJson(jsonResponse, mapType);
                InstagramResponse.Media media = mediaResponse.graphql.shortcode_media;
                // A video post downloads video_url; any other post downloads display_url.
                if (media.is_video) {
                    videoObserver.onNext(new VideoResponse(media.video_url));
                } else {
                    imageObserver.onNext(new ImageResponse(media.display_url));
                }

            } catch (Exception e) {
                // Parse failures, such as a reply without the graphql key causing a
                // NullPointerException, are only logged, and no toast is shown.
                e.printStackTrace();
                return;
            }

        }
    };

    /**
     * Turns the pasted link into the JSON endpoint and starts the request; every failure path ends
     * in a toast or a log, never an exception to the caller.
     */
    public final void fetchMediaInfo(String url) {
        String newUrls = "";
        try {
            // Initiate URI with the string
            URI oldUri = new URI(url);

            // Create a new URI without the query
            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), null, oldUri.getFragment());

            // Convert the new URI to a String
            newUrls = newUri.toString();
        } catch (Exception e) {
            // A URISyntaxException means the text is not a valid URI, so a toast is shown and no
            // request is sent.
            e.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            return;
        }
        String emptyCookie = "";

        String finalUrl = newUrls + "?__a=1";
        try {

                if (new AppUtils(activity).isNetworkAvailable()) {

                    // mediaApi is assigned in onCreate; while it is null, nothing is sent and no
                    // message is shown.
                    if (mediaApi != null) {

                        // Shown before the request goes out and hidden by requestObserver's
                        // callbacks.
                        AppUtils.showProgressDialog(activity);
                        String cookieString = storedCookie();

                        String cookie = !AppUtils.isNullOrEmpty(cookieString) ? cookieString : emptyCookie;
                        // The network call runs on Schedulers.io and results come back on the main
                        // thread, so the observers can touch views and show toasts.
                        RestClient.instance.getService()
                                .getMediaInfo(finalUrl, cookie, USER_AGENT)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MediaApiObserver(mediaApi, requestObserver));

                    }

                } else {
                    AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Only a successful result for request code 100 re-syncs the switch with the login
            // flag, which is read fresh from preferences.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                data.getStringExtra("key");

                Boolean isSession =  PrefsManager.getInstance(activity).preferences.getBoolean("IsInstaLogin", false);
                if (isSession) {
                    loginSwitch.setChecked(true);
                    // With a stored login, the session is checked again right away, so an expired
                    // session turns the switch back off.
                    checkSession();
                } else {
                    loginSwitch.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_activity_instagram);
        loginSwitch = findViewById(R.id.SwitchLogin);
        // Must be assigned before LocaleHelper, PrefsManager and AppUtils use it below.
        activity = Dk_InstagramActivity.this;

        urlInput = findViewById(R.id.et_text);
        pasteButton = findViewById(R.id.tv_paste);
        loginButton = findViewById(R.id.login_btn1);
        backButton = findViewById(R.id.imBack);

        openInstagramButton = findViewById(R.id.LLOpenInstagram);
        loginLayout = findViewById(R.id.RLLoginInstagram);
        localeHelper = new LocaleHelper(activity);
        String localeString = localeHelper.getLanguage();
        // The saved language code is applied to the app Resources, so later getString lookups
        // return text in that language.
        Locale locale = new Locale(localeString);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration,displayMetrics);
        downloadButton=findViewById(R.id.download);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dk_InstagramActivity.this, Dk_GalleryActivity.class));
            }
        });
        openInstagramButton.setOnClickListener(new OpenInstagramClickListener(this));
        // Must be set before fetchMediaInfo or checkSession run, because both skip their work
        // while it is null.
        mediaApi = MediaApi.getInstance(activity);
        // Called before any download that writes into AppUtils.downloadDirectory.
        AppUtils.createFileFolder();
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        backButton.setOnClickListener(new InstagramBackClickListener(this));

        loginButton.setOnClickListener(new InstagramLoginClickListener(this));

        pasteButton.setOnClickListener(new InstagramPasteClickListener(this));

        Boolean isSession = PrefsManager.getInstance(activity).preferences.getBoolean("IsInstaLogin", false);
        if (isSession) {
            // checkSession is asynchronous, so a failure that calls signOut arrives after the
            // switch below has been set on.
            checkSession();
            loginSwitch.setChecked(true);
        } else {
            loginSwitch.setChecked(false);
        }
        loginLayout.setOnClickListener(new InstagramLoginLayoutClickListener(this));

        bannerAd = new NativeBannerAd(this, getResources().getString(R.string.FB_NATIVEBANNER_PLACEMENT_ID));
        InstagramAdListener adListener = new InstagramAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing requestObserver stops a pending media request from delivering into this
        // destroyed screen.
        requestObserver.dispose();
    }

    public final void validateUrl() {
        try {

            URL url;
            AppUtils.createFileFolder();
            // Text without a scheme, such as "instagram.com/p/x", throws MalformedURLException;
            // the catch only logs it and shows no toast.
            url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            Log.e("initViews: ", host);
            // Only these two exact hosts pass; "m.instagram.com", for example, gets the
            // invalid-URL toast.
            if (host.equals("www.instagram.com") || host.equals("instagram.com")) {
                fetchMediaInfo(urlInput.getText().toString());
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pasteFromClipboard() {
        try {

            // The field is cleared first, so when neither source holds an Instagram link it stays
            // empty.
            urlInput.setText("");
            String url_str = getIntent().getStringExtra("CopyIntent");

            // An empty extra falls back to the clipboard; a non-empty extra takes precedence over
            // the clipboard.
            if (url_str.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }

                // Both branches apply the same check to the first clip item; only the MIME test
                // differs.
                if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                    /*If No Text in Clipboard*/
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else {
                        return;
                    }

                } else {

                    /*If Text in Clipboard*/
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    // Matching is a plain substring test, so copied text with words around the
                    // link is pasted whole.
                    if (item.getText().toString().contains("instagram.com")) {
                        urlInput.setText(item.getText().toString());
                    } else {
                        return;
                    }
                }
            } else {
                if (url_str.contains("instagram.com")) {
                    urlInput.setText(url_str);
                } else {

                    return;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkSession() {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (mediaApi != null) {
                    // The account edit page, requested with the stored cookie, serves as a probe:
                    // success is ignored and any error signs out through sessionObserver. No
                    // progress dialog is shown.
                    RestClient.instance.getService()
                            .getMediaInfo("https://www.instagram.com/accounts/edit/?__a=1", storedCookie(), USER_AGENT)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MediaApiObserver(mediaApi, sessionObserver()));
                }

            } else {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_net_conn));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String storedCookie() {
        // Example: user_id "123" and session_id "abc" give "ds_user_id=123; sessionid=abc".
        return "ds_user_id="
                + PrefsManager.getInstance(activity).preferences.getString("user_id", "")
                + "; sessionid="
                + PrefsManager.getInstance(activity).preferences.getString("session_id", "");
    }

    /** Clears the stored sign-in and turns the switch off. */
    public final void signOut() {
        PrefsManager.getInstance(activity).preferences.edit()
                .remove("IsInstaLogin").remove("user_id").remove("session_id").apply();
        loginSwitch.setChecked(false);
    }

    /** Enqueues the URL with the DownloadManager into the download folder, named by its last path segment. */
    public final void saveToDownloads(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The last path segment excludes the query, so ".../v/clip.mp4?x=1" is saved as
        // "clip.mp4".
        request.setDestinationUri(Uri.fromFile(new File(AppUtils.downloadDirectory, uri.getLastPathSegment())));
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = Dk_InstagramActivity.this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on every return to the screen, including right after onCreate, so text the user
        // typed is replaced.
        pasteFromClipboard();
    }
}
