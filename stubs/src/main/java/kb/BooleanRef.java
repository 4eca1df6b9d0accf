/* Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name (value/element). */
package kb;

public class BooleanRef implements java.io.Serializable {
    public boolean element;

    public BooleanRef() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public BooleanRef(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
