package app.analysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The selected image keys of a product lookup, in selection order. Once the available keys are
 * set, only those can be selected and selections that are no longer available are dropped.
 */
public final class SelectionStore {
    public final LinkedHashSet selected = new LinkedHashSet();
    public final LinkedHashSet available = new LinkedHashSet();
    private boolean restricted;

    /** defaults is the constructor's default-argument mask: every set starts empty. */
    public SelectionStore(int defaults) {
    }

    public void setAvailable(Collection keys) {
        available.clear();
        available.addAll(keys);
        restricted = true;
        selected.retainAll(available);
    }

    public void select(Object key) {
        if (!restricted || available.contains(key)) {
            selected.add(key);
        }
    }

    public void deselect(Object key) {
        selected.remove(key);
    }

    public void toggle(Object key) {
        if (selected.contains(key)) {
            deselect(key);
        } else {
            select(key);
        }
    }

    public List snapshot() {
        return new ArrayList(selected);
    }
}
