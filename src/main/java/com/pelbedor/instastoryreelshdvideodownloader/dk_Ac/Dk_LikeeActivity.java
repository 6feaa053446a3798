/*
 * Lets the user paste a Likee video link, scrapes the page's embedded window.data JSON and
 * downloads the video itself, showing a percent progress dialog. ParseTask fetches the page with
 * Jsoup on a background thread, reads video_url from the last window.data match and starts
 * DownloadTask. DownloadTask streams the file into AppUtils.downloadDirectory, publishes progress,
 * and then has the media scanner index the file. The shared progressDialog, videoUrl and
 * downloadTask fields tie the two tasks together. onResume refills the input from the "CopyIntent"
 * extra or the clipboard when the text contains "likee".
 */
package com.pelbedor.instastoryreelshdvideodownloader.dk_Ac;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.api.MediaApi;
import app.common.core.listener.LikeeAdListener;
import app.common.core.listener.LikeeBackClickListener;
import app.common.core.listener.LikeeCancelClickListener;
import app.common.core.listener.LikeeHeartClickListener;
import app.common.core.listener.LikeeLoginClickListener;
import app.common.core.listener.LikeePasteClickListener;
import app.common.core.listener.LikeeScanCompletedListener;
import app.common.core.util.AppUtils;
import app.common.core.util.LocaleHelper;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.pelbedor.instastoryreelshdvideodownloader.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Dk_LikeeActivity extends Activity{

    public NativeBannerAd bannerAd;
    public NativeAdLayout adLayout;
    public LinearLayout adContainer;

    public ImageView backButton;
    public ImageView heartIcon;
    public EditText urlInput;

    public TextView loginButton;
    public TextView titleText;
    public TextView headerText;
    public TextView pasteButton;
    public TextView galleryButton;

    public ClipboardManager clipboardManager;

    public LocaleHelper languageHelper;
    public Dk_LikeeActivity activity;
    /**
     * Holds the most recently started DownloadTask.
     */
    public AsyncTask downloadTask;
    public ProgressDialog progressDialog;
    /**
     * The pattern needs a space between "data" and "=": "window.data = {...};" matches,
     * "window.data={...};" does not. Because "." skips newlines, the object must sit on one line,
     * and the lazy match ends at the first "};".
     */
    public Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_uniq_golb_ui);


        // Must be set before LocaleHelper, MediaApi and the clipboard lookup below use it.
        activity = Dk_LikeeActivity.this;
        urlInput = findViewById(R.id.et_text);
        backButton = findViewById(R.id.imBack);


        bannerAd = new NativeBannerAd(this, getResources().getString(R.string.FB_NATIVEBANNER_PLACEMENT_ID));
        LikeeAdListener adListener = new LikeeAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(adListener).build());

        loginButton = findViewById(R.id.login_btn1);

        titleText=findViewById(R.id.tv1);


        galleryButton=findViewById(R.id.tv2download);


        heartIcon=findViewById(R.id.myicon);
        heartIcon.setImageResource(R.drawable.dk_heart);
        heartIcon.setOnClickListener(new LikeeHeartClickListener(this));


        titleText.setText("Like");
        titleText.setTextColor( getResources().getColor(R.color.white));

        galleryButton.setText("Gallary");
        galleryButton.setTextColor( getResources().getColor(R.color.white));

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Dk_LikeeActivity.this, Dk_GalleryActivity.class));
            }
        });
        pasteButton = findViewById(R.id.tv_paste);


        headerText = findViewById(R.id.txthead);
        headerText.setText(getResources().getString(R.string.likee_app_name));

        languageHelper = new LocaleHelper(activity);
        String localeString = languageHelper.getLanguage();
        Locale locale = new Locale(localeString);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The saved language code is applied to the app Resources, so later getString lookups use
        // it.
        configuration.locale = locale;

        resources.updateConfiguration(configuration,displayMetrics);

        backButton = findViewById(R.id.imBack);

        MediaApi.getInstance(activity);
        // Called before DownloadTask writes into AppUtils.downloadDirectory.
        AppUtils.createFileFolder();
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        backButton.setOnClickListener(new LikeeBackClickListener(this));

        loginButton.setOnClickListener(new LikeeLoginClickListener(this));


        pasteButton.setOnClickListener(new LikeePasteClickListener(this));

        // A single dialog is built once and reused by every DownloadTask; its horizontal bar takes
        // the 0 to 100 percent values from onProgressUpdate.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD9D0")));
        progressDialog.setIndeterminate(false);
        // Back presses cannot dismiss it; only the Cancel button, handled by
        // LikeeCancelClickListener, can.
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new LikeeCancelClickListener(this));



    }


    public final void pasteFromClipboard() {
        try {

            // The field is cleared first, so it stays empty when neither the extra nor the
            // clipboard holds a link containing "likee".
            urlInput.setText("");
            String url_str = getIntent().getStringExtra("CopyIntent");

            // An empty extra falls back to the clipboard; a non-empty extra takes precedence over
            // the clipboard.
            if (url_str.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }

                if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                    /*If No Text in Clipboard*/
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } else {
                        return;
                    }

                } else {

                    /*If Text in Clipboard*/
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("likee")) {
                        urlInput.setText(item.getText().toString());
                    } else {
                        return;
                    }
                }
            } else {
                // The substring test is case-sensitive, so "Likee" in upper case is not accepted.
                if (url_str.contains("likee")) {
                    urlInput.setText(url_str);
                } else {

                    return;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = Dk_LikeeActivity.this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on every return to the screen, including right after onCreate, replacing any typed
        // text.
        pasteFromClipboard();
    }




    public class ParseTask extends AsyncTask<String,Void,Document> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        public Document doInBackground(String... urls) {

            Document document = null;

            try {

                // Only the first argument is fetched; an IOException leaves document null.
                document = Jsoup.connect(urls[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
                Log.d(ContentValues.TAG, "doInBackground: Error");
            }


            return document;
        }

        @Override
        public void onPostExecute(Document document) {

            // Hides the AppUtils progress dialog, which is separate from this activity's
            // progressDialog field.
            AppUtils.hideProgressDialog();
            try {
                // A null document makes html() throw, so the catch below shows the download-failed
                // toast.
                Matcher m = windowDataPattern.matcher(document.html());

                JSONObject jsonObject = null;
                String jsonString = "";
                // Only the last match is kept: its JSON object, without the "window.data = " prefix
                // and the closing ';'.
                while (m.find()) {
                    jsonString = m.group(1);
                }
                // With no match, jsonString is not a JSON object, so the constructor throws and
                // the failure toast is shown.
                jsonObject = new JSONObject(jsonString);
                String url = jsonObject.getString("video_url");
                // Every "_4" in the URL is removed, so ".../abc_4.mp4" becomes ".../abc.mp4".
                videoUrl = url.replace("_4","");
                Log.e("onPostExecute: ", videoUrl);
                // An empty video_url starts nothing and shows no message.
                if(!videoUrl.equals(""))
                {
                    try {
                        progressDialog.show();
                        // execute receives the URL as its argument, so clearing videoUrl and the
                        // input afterwards does not affect the download.
                        downloadTask = new DownloadTask().execute(videoUrl);
                        videoUrl="";
                        urlInput.setText("");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity,getResources().getString(R.string.download_failed));
            }

        }
    }
    /**
     * Each instance runs one download; onPostExecute gets null on success or the exception text on
     * failure.
     */
    public class DownloadTask extends AsyncTask<String,String,String>{

        // Name of the file being written, taken from the requested URL
        private String fileName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        public String doInBackground(String... url) {

            try {
                URL url1 = new URL(url[0]);
                URLConnection connection = url1.openConnection();
                // This connection is used only to read the content length; the bytes come from a
                // second stream opened by openStream.
                connection.connect();

               // The value is -1 when the server sends no length.
               int fileSize = connection.getContentLength();

                InputStream inputStream = new BufferedInputStream(url1.openStream(), 8192);
                fileName = fileNameFromUrl(url[0]);
               // FileOutputStream truncates an existing file of the same name, so a repeat
               // download overwrites it.
               OutputStream outputStream = new FileOutputStream(AppUtils.downloadDirectory + "/" + fileName);

                byte[] data = new byte[1024];
                long total = 0;
                int count;

                while((count = inputStream.read(data)) != -1)
                {
                    total+=count;
                    // Example: fileSize 2,000,000 with 500,000 bytes read gives 25. total is a
                    // long so total*100 cannot overflow on files over about 21 MB. An unknown size
                    // reports 0.
                    int p = fileSize > 0 ? (int)((total*100)/fileSize) : 0;
                    // Progress is published once per 1024-byte chunk read.
                    publishProgress(String.valueOf(p));
                    outputStream.write(data,0,count);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();


            } catch (Exception e) {
                Log.e("Error: ",String.valueOf(e.getMessage()));
                // The error text is returned instead of thrown, and onPostExecute treats any
                // non-null value as a failure.
                return e.toString();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String[] values) {
            // Runs on the main thread, so the dialog can be updated from here.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        /**
         * Dismisses and resets the dialog. After a failed download (s holds the error) it says so;
         * else it asks the media scanner to index the written file so it appears in media apps.
         */
        @Override
        public void onPostExecute(String s) {

            progressDialog.dismiss();
            progressDialog.setProgress(0);
            if (s != null) {
                AppUtils.showToast(activity,getResources().getString(R.string.download_failed));
                return;
            }
            AppUtils.showToast(activity,getResources().getString(R.string.download_complete));

            try {
                // Uses the fileName field set in doInBackground, so it points at the file just
                // written.
                MediaScannerConnection.scanFile(activity, new String[]{new File(AppUtils.downloadDirectory + "/" + fileName).getAbsolutePath()}, null, new LikeeScanCompletedListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.setProgress(0);
            Log.d(ContentValues.TAG, "onCancelled: AysncTask");
        }
    }

    public String fileNameFromUrl(String url) {
        String fileName = System.currentTimeMillis() + ".mp4";
        try {
            fileName = new File(new URL(url).getPath()).getName();

        } catch (MalformedURLException exception) {
            exception.printStackTrace();

        }
        return fileName;
    }


}
