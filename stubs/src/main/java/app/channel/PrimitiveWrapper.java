// Adapter for Tink's PrimitiveWrapper under the code's name: wraps a keyset's primitives into one.
package app.channel;

import java.security.GeneralSecurityException;

import app.analysis.DeferredCall;
import app.media.MediaHub;

public interface PrimitiveWrapper {
    Object wrap(MediaHub keyset, DeferredCall primitiveFactory) throws GeneralSecurityException;
}
