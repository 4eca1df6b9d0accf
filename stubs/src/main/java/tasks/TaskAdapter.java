/* Stand-in for the onUndeliveredElement lambda of a channel (an R8 group; kind 12 is the one DalbeRelManager's
   item channel is made with): an item that the channel drops without delivering it goes to the manager's
   consumer, as closeAndFlush hands on the items still queued. */
package tasks;

import java.util.ArrayList;
import java.util.function.Consumer;

import dalberel.DalbeRelManager;

public final class TaskAdapter implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public final Object owner;

    public TaskAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public kotlin.Unit invoke(Object item) {
        ArrayList<Object> items = new ArrayList<>();
        items.add(item);
        ((Consumer<Object>) ((DalbeRelManager) owner).secondary).accept(items);
        return kotlin.Unit.INSTANCE;
    }
}
