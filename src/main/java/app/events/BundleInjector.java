/*
 * Implementations hand their Bundle to the given receiver through applyTo.
 */
package app.events;

public interface BundleInjector {
    void applyTo(BundleReceiver receiver);
}
