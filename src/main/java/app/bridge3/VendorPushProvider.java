/*
 * Defines the contract for one device push service: an id, availability and configuration checks,
 * and registration.
 */
package app.bridge3;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public interface VendorPushProvider {
    String getId();

    boolean isAvailable(Context context);

    boolean isConfigured(Context context);

    void register(Context context) throws VivoPushException;
}
