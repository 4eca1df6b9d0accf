// Adapter for Tink's PrimitiveConstructor under the code's name: it makes primitives of one class
// (name) from keys of one class (namespace); equal constructors have the same pair.
package app.channel;

import java.util.Objects;

public class Channel {
    public final Class namespace;
    public final Class name;

    public Channel(Class keyClass, Class primitiveClass) {
        this.namespace = keyClass;
        this.name = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Channel && ((Channel) other).namespace == namespace && ((Channel) other).name == name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, name);
    }
}
