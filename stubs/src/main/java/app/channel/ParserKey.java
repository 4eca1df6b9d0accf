// Adapter for Tink's SerializationRegistry parser index under the code's name: (serialization class,
// object identifier).
package app.channel;

import java.util.Objects;

public final class ParserKey {
    public final Class serializationClass;
    public final Object objectIdentifier;

    public ParserKey(Class serializationClass, Object objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParserKey && ((ParserKey) other).serializationClass == serializationClass
                && Objects.equals(((ParserKey) other).objectIdentifier, objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serializationClass, objectIdentifier);
    }
}
