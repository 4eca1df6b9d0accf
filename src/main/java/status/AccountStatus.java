package status;

import android.content.Context;
import android.os.Bundle;

import app.octopus.AccountResources;

/**
 * Reads the keyboard account's resource status (active, epoch, scheme, expectedSubject and the
 * shared phrase flags) from the account resources provider. A missing reply throws.
 */
public final class AccountStatus {
    private AccountStatus() {
    }

    public static Bundle read(Context context) {
        Bundle status = AccountResources.getStatus(context);
        if (status == null) {
            throw new IllegalStateException("RESOURCE_UNAVAILABLE");
        }
        return status;
    }
}
