/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package app.util;

public class BooleanBox implements java.io.Serializable {
    public boolean value;

    public BooleanBox() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public BooleanBox(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
