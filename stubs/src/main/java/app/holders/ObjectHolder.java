/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package app.holders;

public class ObjectHolder implements java.io.Serializable {
    public Object value;

    public ObjectHolder() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public ObjectHolder(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
