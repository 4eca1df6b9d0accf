/* Stand-in for kotlin.jvm.internal.Ref.IntRef under a renamed name (value/element). */
package stdlib.jvm;

public class IntRef implements java.io.Serializable {
    public int element;

    public IntRef() {
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
