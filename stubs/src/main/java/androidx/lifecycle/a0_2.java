// @handwritten androidx-part
// Stand-in for androidx.lifecycle.LiveData (renamed a0_2): d() = getValue, i(observer) =
// removeObserver.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class a0_2 {
    protected final CopyOnWriteArrayList<b0_2> observers = new CopyOnWriteArrayList<>();
    protected volatile Object value;

    public Object d() {
        return value;
    }

    public void i(b0_2 observer) {
        observers.remove(observer);
    }
}
