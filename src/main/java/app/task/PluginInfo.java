package app.task;

import app.octopus.LabelSource;

/**
 * The image source of a picked record: the original image first, then the thumbnail.
 */
public final class PluginInfo implements LabelSource {
    public final String id;
    public final String name;

    public PluginInfo(AccountRecord record) {
        this.id = record.url;
        this.name = record.thumbnail;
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
