// Adapter for Tink's ConscryptUtil under the code's name: get() = providerOrNull.
package app.channel;

import java.security.Provider;

import com.google.crypto.tink.internal.ConscryptUtil;

public final class ConscryptProviders {
    private ConscryptProviders() {
    }

    public static Provider get() {
        return ConscryptUtil.providerOrNull();
    }
}
