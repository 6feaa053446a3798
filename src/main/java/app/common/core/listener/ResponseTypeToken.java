package app.common.core.listener;

import app.common.core.model.InstagramResponse;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Gson type token for InstagramResponse; b is its Type. */
public class ResponseTypeToken extends TypeToken<InstagramResponse> {
    public final Type b = getType();

    public ResponseTypeToken(Object observer) {
    }
}
