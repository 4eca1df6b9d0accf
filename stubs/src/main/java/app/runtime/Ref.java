/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package app.runtime;

public class Ref implements java.io.Serializable {
    public Object element;

    public Ref() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public Ref(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
