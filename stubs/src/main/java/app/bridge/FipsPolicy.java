// Adapter for Tink's TinkFipsUtil.AlgorithmFipsCompatibility under the code's name:
// isCompatible(ordinal) of ALGORITHM_NOT_FIPS (0) or ALGORITHM_REQUIRES_BORINGCRYPTO (1).
package app.bridge;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsPolicy {
    private FipsPolicy() {
    }

    public static boolean isCompatible(int ordinal) {
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[ordinal].isCompatible();
    }
}
