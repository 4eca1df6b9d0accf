/*
 * Holds one shared StateStore, built when the class loads, whose entries and extras lists start
 * empty and not null.
 */
package app.state2;

import java.util.ArrayList;

public abstract class StateHolder {

    public static final StateStore store;

    static {
        StateStore initial = new StateStore();
        initial.entries = new ArrayList<>();
        initial.extras = new ArrayList<>();
        store = initial;
    }

}
