// Adapter for Tink's PrimitiveConstructor index under the code's name: (key class, primitive
// class).
package app.channel;

import java.util.Objects;

public final class Context2 {
    public final Object keyClass;
    public final Object primitiveClass;

    public Context2(Object keyClass, Object primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Context2 && Objects.equals(((Context2) other).keyClass, keyClass)
                && Objects.equals(((Context2) other).primitiveClass, primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        // Class values print here as "class" plus the full name, whereas Tink's index prints
        // simple class names.
        return keyClass + " with primitive type " + primitiveClass;
    }
}
