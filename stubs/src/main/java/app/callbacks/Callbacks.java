// Stand-in for camera2's composite session state callback: the callbacks a session event goes to.
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

public class Callbacks {
    public final List<Object> list;

    public Callbacks(List<?> callbacks) {
        this.list = new ArrayList<Object>(callbacks);
    }
}
