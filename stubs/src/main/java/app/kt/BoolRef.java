/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package app.kt;

public class BoolRef implements java.io.Serializable {
    public boolean value;

    public BoolRef() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public BoolRef(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
