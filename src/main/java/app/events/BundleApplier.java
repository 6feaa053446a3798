package app.events;

import android.os.Bundle;

/**
 * Applies a {@link Bundle} to receivers implementing {@link BundleReceiver}.
 */
public final class BundleApplier implements BundleInjector {

    public final Bundle bundle;

    /**
     * @param bundle the Bundle to apply to receivers
     */
    public BundleApplier(Bundle bundle) {
        // The Bundle is held by reference, so later changes to it reach receivers.
        this.bundle = bundle;
    }

    @Override
    public void applyTo(BundleReceiver receiver) {
        receiver.receiveBundle(bundle);
    }
}
