// Stand-in for camera2-pipe's torch control: holds the current torch state (1 = on).
package app.capture;

public class ZoomStateSource {
    /** The observable torch state. */
    public static final class Value {
        private volatile Object value;

        public Value(Object value) {
            this.value = value;
        }

        public Object current() {
            return value;
        }

        public void set(Object value) {
            this.value = value;
        }
    }

    public final Value session = new Value(0);
}
