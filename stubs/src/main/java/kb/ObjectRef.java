/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package kb;

public class ObjectRef implements java.io.Serializable {
    public Object element;

    public ObjectRef() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public ObjectRef(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
