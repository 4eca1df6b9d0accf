/*
 * Holds an Analysis, a TagState and a list of entries; the no-argument constructor fills each with
 * empty lists, nulls and fixed flag values.
 */
package app.keyboard;

import java.util.List;
import xa.EmptyList;

public final class ScreenState {
    public final Analysis config;
    public final TagState layout;
    public final List entries;

    public ScreenState() {
        this(new Analysis(null, null), new TagState(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, true, true, false), EmptyList.INSTANCE);
    }

    public ScreenState(Analysis analysis, TagState tagState, List list) {
        this.config = analysis;
        this.layout = tagState;
        this.entries = list;
    }
}
