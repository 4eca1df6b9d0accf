/*
 * Exposes an ItemStyle as a label for a lookup result: the title is the style's id and the
 * subtitle its origin. The candidate, binding helper and version are only stored.
 */
package app.task;

import app.octopus.LabelSource;

public final class LookupResultInfo implements LabelSource {
    public final ItemStyle info;
    public final Candidate source;
    public final BindingHelper scope;
    public final int version;

    public LookupResultInfo(Candidate candidate, BindingHelper itemGroup, ItemStyle itemStyle, int version) {
        // A null style is rejected here, since both label getters read it.
        itemStyle.getClass();
        this.source = candidate;
        this.scope = itemGroup;
        this.info = itemStyle;
        this.version = version;
    }

    @Override
    public final String getTitle() {
        return this.info.id;
    }

    @Override
    public final String getSubtitle() {
        return this.info.origin;
    }
}
