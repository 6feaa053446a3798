/*
 * Shows Instagram's login page in a WebView and checks the site's cookies after each finished page
 * load. A load without a session cookie changes nothing, and the first load that has one ends the
 * screen.
 */
package com.pelbedor.instastoryreelshdvideodownloader.dk_Ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.core.util.PrefsManager;

/**
 * Instagram's sign-in page. Once a loaded page leaves a "sessionid" cookie, the session is stored and
 * the cookie string is returned as the "key" extra.
 */
public class Dk_LoginActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Reads every cookie stored for the site as one "name=value; name=value" string,
                // or null when none is stored.
                String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                String sessionId = cookieValue(cookies, "sessionid");
                if (sessionId == null) {
                    return;
                }
                PrefsManager.getInstance(Dk_LoginActivity.this).preferences.edit()
                        .putString("user_id", cookieValue(cookies, "ds_user_id"))
                        .putString("session_id", sessionId)
                        .putBoolean("IsInstaLogin", true)
                        .apply();
                // The caller gets the whole cookie string, not only the session id.
                setResult(RESULT_OK, new Intent().putExtra("key", cookies));
                finish();
            }
        });
        setContentView(webView);
        webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /**
     * Splits on ';', trims each part and splits only at the first '='. For "ds_user_id=77;
     * sessionid=abc" and sessionid it returns "abc", and null cookies or a missing name give null.
     */
    private static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }
}
