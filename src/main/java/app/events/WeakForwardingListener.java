/*
 * Forwards each event to a delegate, passing the weakly held target instead of the event source;
 * once that target is collected, the listener unregisters itself under its key and drops the
 * event.
 */
package app.events;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakForwardingListener<T> implements EventListener<Object> {
    public final ListenerRegistry manager;
    public final String key;
    public final WeakReference<T> referent;
    public final EventListener<T> delegate;

    public WeakForwardingListener(ListenerRegistry manager, WeakReference<T> referent, String key, EventListener<T> delegate) {
        this.manager = manager;
        this.referent = referent;
        this.key = key;
        this.delegate = delegate;
    }
    
    @Override
    public void onEvent(Object ignored, Map<String, String> params) {
        // Read once into a local so the target cannot be cleared between the check and the
        // delegate call.
        T target = referent.get();
        if (target == null) {
            // The referent was collected; detach this listener from the registry.
            this.manager.unregister(key, this);
            return;
        }
        this.delegate.onEvent(target, params);
    }
}
