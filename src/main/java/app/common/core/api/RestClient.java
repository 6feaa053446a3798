package app.common.core.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends Instagram's JSON requests and emits each reply as a JSON object. */
public class RestClient {
    public static final RestClient instance = new RestClient();

    public RestClient getService() {
        return this;
    }

    /** GETs the URL with the two headers; an HTTP error or a reply that isn't a JSON object is an error. */
    public Observable<JsonObject> getMediaInfo(String url, String cookie, String userAgent) {
        // Nothing runs until subscription, and then on the subscribing thread; anything thrown,
        // IOException included, reaches onError.
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Cookie", cookie);
            connection.setRequestProperty("User-Agent", userAgent);
            // getInputStream throws for an HTTP error status (400 and up), so such replies never
            // reach the parser.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // A reply that is JSON but not an object makes getAsJsonObject throw, which also
                // ends as an error.
                return JsonParser.parseReader(reader).getAsJsonObject();
            } finally {
                // Runs whether parsing succeeded or threw, after the reader is closed.
                connection.disconnect();
            }
        });
    }
}
