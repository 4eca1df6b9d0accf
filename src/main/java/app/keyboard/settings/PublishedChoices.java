/*
 * Immutable pair of flags for the theme and the layout, compared by value so that
 * ConfigTransformAction can detect a change in publication.
 */
package app.keyboard.settings;

public final class PublishedChoices {
    public final boolean layout;
    public final boolean theme;

    /**
     * Takes theme first, then layout, which is the reverse of the field declaration order; swapped
     * arguments still compile.
     */
    public PublishedChoices(boolean theme, boolean layout) {
        this.theme = theme;
        this.layout = layout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublishedChoices)) {
            return false;
        }
        if (this.theme != ((PublishedChoices) other).theme) {
            return false;
        }
        if (this.layout != ((PublishedChoices) other).layout) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The theme hash times 31 plus the layout hash, over the same two fields that equals
        // compares.
        int result = Boolean.hashCode(this.theme);
        return (result * 31) + Boolean.hashCode(this.layout);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("PublishedChoices(theme=");
        sb2.append(this.theme);
        sb2.append(", layout=");
        sb2.append(this.layout);
        sb2.append(")");
        return sb2.toString();
    }
}
