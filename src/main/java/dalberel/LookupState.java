/* The customer-search state of DalbeRelManager (mode 0, built by the workphone customer backend): the
   callback that the search answers through, and the results of the current search, which a new search
   clears. */
package dalberel;

import java.util.ArrayList;

import app.bridge.DispatchingCallback;

public class LookupState {
    public final DispatchingCallback callback;
    public final ArrayList results = new ArrayList();

    public LookupState(DispatchingCallback callback) {
        this.callback = callback;
    }
}
