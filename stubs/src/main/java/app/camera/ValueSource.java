// Stand-in for CameraX's LiveDataObservable source: the current state, whose value observers get.
package app.camera;

public class ValueSource {
    /** The source's current state. */
    public static final class State {
        public volatile Object value;
    }

    public final State state = new State();
}
