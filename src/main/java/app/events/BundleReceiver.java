/*
 * Single-method sink for a Bundle, usable as a lambda or method reference.
 */
package app.events;

import android.os.Bundle;

public interface BundleReceiver {
    void receiveBundle(Bundle bundle);
}
