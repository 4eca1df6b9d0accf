/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package lang;

public class ValueRef implements java.io.Serializable {
    public Object value;
    public Object element;

    public ValueRef() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public ValueRef(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
