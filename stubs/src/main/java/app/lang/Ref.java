/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package app.lang;

public class Ref implements java.io.Serializable {
    public Object value;

    public Ref() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public Ref(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
