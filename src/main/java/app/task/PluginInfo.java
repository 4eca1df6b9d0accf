package app.task;

import app.octopus.LabelSource;

/**
 * Labels an account record: the title is its id and the subtitle its name.
 */
public final class PluginInfo implements LabelSource {
    public final String id;
    public final String name;

    public PluginInfo(AccountRecord record) {
        this.id = record.id;
        this.name = record.name;
    }

    @Override
    public final String getTitle() {
        return this.id;
    }

    @Override
    public final String getSubtitle() {
        return this.name;
    }
}
