package app.state2;

import java.util.List;

/** The shared state lists StateHolder publishes: the entries and their extras. */
public final class StateStore {
    public List entries;
    public List extras;
}
