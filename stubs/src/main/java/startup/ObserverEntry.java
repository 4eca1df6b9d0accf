// Stand-in for a lifecycle registry's observer entry; retained entries stay registered.
package startup;

public class ObserverEntry {
    public final boolean retained;

    public ObserverEntry(boolean retained) {
        this.retained = retained;
    }
}
