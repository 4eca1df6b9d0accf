/*
 * Tracks which item a key refers to. It holds a default item and an optional override, and it
 * installs a PressTouchListener on the view when it is built.
 */
package app.keyboard;

import android.view.View;

public final class TouchTracker {

    public final LegendButton view;

    public Object defaultItem;

    public Object overrideItem;

    public TouchTracker(LegendButton view) {
        this.view = view;
        view.setOnTouchListener(new PressTouchListener(this));
    }

    /** The item under the finger: the one a slide selected, else the key's own item. */
    public final Object getTouchedItem() {
        return overrideItem != null ? overrideItem : defaultItem;
    }

    /**
     * Returns the item only when it equals defaultItem and the view is attached and shown. So an
     * override that differs from the default, or a hidden view, yields null.
     */
    public final Object getActiveItem() {
        Object o = this.overrideItem;
        if (o == null)
            o = this.defaultItem;
        if (o != null && o.equals(this.defaultItem)) {
            View view = this.view;
            if (view.isAttachedToWindow() && view.isShown())
                return o;
        }
        return null;
    }
}
