/* Stand-in for kotlin.jvm.internal.Ref.FloatRef under a renamed name (value/element). */
package lang;

public class ScrollPosition implements java.io.Serializable {
    public float value;

    public ScrollPosition() {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
