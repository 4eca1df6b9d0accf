// Adapter for Tink's MutableSerializationRegistry under the code's name: the global registry that
// turns keys into their proto form and back (a LegacyKey is its own proto form).
package app.channel;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

import app.util2.CommonUtils;

public final class TypedKey {
    public static final TypedKey globalInstance = new TypedKey();
    public final AtomicReference<ParserRegistry> registry = new AtomicReference<>(new ParserRegistry());

    public Object serializeKey(CommonUtils key) throws GeneralSecurityException {
        if (key instanceof LegacyKey) {
            return ((LegacyKey) key).serialization;
        }
        ParserRegistry.KeySerializer serializer = registry.get().keySerializers.get(key.getClass());
        if (serializer == null) {
            throw new GeneralSecurityException("No Key serializer for " + key.getClass().getName() + " available");
        }
        return serializer.serialize(key);
    }

    public CommonUtils parseKey(KeyData serialization) throws GeneralSecurityException {
        ParserRegistry.KeyParser parser = registry.get().keyParsers.get(new ParserKey(KeyData.class, serialization.objectIdentifier));
        if (parser == null) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + serialization.objectIdentifier + " available");
        }
        return parser.parse(serialization);
    }
}
