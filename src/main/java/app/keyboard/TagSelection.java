package app.keyboard;

import java.util.List;

/** The tags chosen in the tag picker. */
public final class TagSelection {
    public final List tags;

    public TagSelection(List tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof TagSelection && tags.equals(((TagSelection) other).tags));
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
