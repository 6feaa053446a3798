/*
 * Adapts a DisposableObserver of JSON objects to the plain Observer type used to subscribe to a
 * request. Because onSubscribe also reaches the wrapped observer, disposing that observer cancels
 * the upstream request, and onNext, onError and onComplete arrive there unchanged.
 */
package app.common.core.api;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/** Hands every call, the subscription included, to the observer it wraps. */
public class MediaApiObserver implements Observer<JsonObject> {
    public final DisposableObserver<JsonObject> observer;

    public MediaApiObserver(MediaApi mediaApi, DisposableObserver<JsonObject> observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(JsonObject value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }
}
