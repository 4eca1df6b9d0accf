/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package lang;

public class ValueHolder implements java.io.Serializable {
    public Object value;

    public ValueHolder() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public ValueHolder(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
