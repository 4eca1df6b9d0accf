/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package runtime;

public class BoolHolder implements java.io.Serializable {
    public boolean value;

    public BoolHolder() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public BoolHolder(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
