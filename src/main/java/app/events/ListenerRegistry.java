/*
 * Removes a listener registered under a key, and the tests pass a lambda.
 */
package app.events;

public interface ListenerRegistry {
    void unregister(String key, EventListener<?> listener);
}
