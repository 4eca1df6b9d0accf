/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package lang;

public class Boolray implements java.io.Serializable {
    public boolean value;

    public Boolray() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public Boolray(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
