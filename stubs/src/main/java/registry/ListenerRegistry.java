// Stand-in for a lifecycle registry's observer list.
package registry;

import java.util.ArrayList;

public class ListenerRegistry {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
