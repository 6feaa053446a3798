/*
 * Generic event callback that receives the event source and string parameters.
 */
package app.events;

import java.util.Map;

public interface EventListener<T> {
    void onEvent(T source, Map<String, String> params);
}
