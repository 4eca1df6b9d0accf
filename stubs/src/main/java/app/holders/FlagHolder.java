/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package app.holders;

public class FlagHolder implements java.io.Serializable {
    public boolean value;

    public FlagHolder() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public FlagHolder(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
