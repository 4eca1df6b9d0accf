// Stand-in for a state holder with its change dispatcher.
package app.store;

public final class StateStore {
    public Object state;
    public Object dispatcher;

    public StateStore(Object state, Object dispatcher) {
        this.state = state;
        this.dispatcher = dispatcher;
    }
}
