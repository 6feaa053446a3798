/*
 * Subclassing TypeToken keeps InstagramResponse as a runtime type, which Gson needs in order to
 * deserialize into it.
 */
package app.common.core.listener;

import app.common.core.model.InstagramResponse;

import com.google.gson.reflect.TypeToken;

/** Gson type token for InstagramResponse. */
public class ResponseTypeToken extends TypeToken<InstagramResponse> {
    public ResponseTypeToken(Object observer) {
    }
}
