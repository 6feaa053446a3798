package com.pelbedor.instastoryreelshdvideodownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

final class TestSupport {
    /**
     * Read when the class loads, before instagram replaces the default, so closeProxy can put it
     * back.
     */
    private static final SSLSocketFactory DEFAULT_FACTORY = HttpsURLConnection.getDefaultSSLSocketFactory();

    /** Idles the main looper until done, for 10 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked first, so a condition that is already true returns without
        // idling. The sleep lets background threads make progress between passes.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Copies the text, taps the screen's Paste button and returns what its input then holds. */
    static String paste(Activity screen, String text) {
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        screen.findViewById(R.id.tv_paste).performClick();
        return ((EditText) screen.findViewById(R.id.et_text)).getText().toString();
    }

    /** A local HTTPS tunnel proxy that plays www.instagram.com and answers with the reply. */
    static MockWebServer instagram(MockResponse reply) throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("www.instagram.com").build();
        MockWebServer server = new MockWebServer();
        // With tunnelProxy true, the server first reads plain HTTP, so it can answer the client's
        // CONNECT before it speaks TLS.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        // Queued responses are served in order: this one answers CONNECT and then switches the
        // socket to TLS, so the tunneled request gets the reply below.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders());
        server.enqueue(reply);
        server.start(InetAddress.getLoopbackAddress(), 0);
        // HttpsURLConnections created after this trust only this certificate, which names the host
        // set above.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        // The default ProxySelector reads these for https URLs and sends those requests to this
        // server through CONNECT.
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    static void closeProxy(MockWebServer server) throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(DEFAULT_FACTORY);
        server.shutdown();
    }
}
