/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (value/element). */
package state;

public class StateRef implements java.io.Serializable {
    public Object value;

    public StateRef() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public StateRef(boolean unused) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
