/* Stand-in for kotlin.jvm.internal.Ref.LongRef under a renamed name (value/element). */
package lang;

public class TouchState implements java.io.Serializable {
    public long value;

    public TouchState() {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
