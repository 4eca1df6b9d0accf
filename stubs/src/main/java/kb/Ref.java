/* Stand-in for kotlin.jvm.internal.Ref (an ObjectRef with value/element, and its ObjectRef and LongRef kinds) under a renamed name. */
package kb;

public class Ref implements java.io.Serializable {
    public Object value;
    public Object element;

    public Ref() {
    }

    /** the flag the minifier gave the constructor has no meaning here */
    public Ref(boolean unused) {
    }

    /** Ref.ObjectRef under this name */
    public static class ObjectRef extends Ref {
        public ObjectRef() {
        }
    }

    /** Ref.LongRef under this name */
    public static class LongRef implements java.io.Serializable {
        public long value;
        public long element;

        public LongRef() {
        }
    }
}
