/* Stand-in for kotlin.jvm.internal.Ref.IntRef under a renamed name (value/element). */
package app.holders;

public class IntHolder implements java.io.Serializable {
    public int value;

    public IntHolder() {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
