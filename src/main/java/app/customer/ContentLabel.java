/*
 * Supplies a fixed title and no subtitle to app.octopus.LabelSource consumers; the kind stored
 * beside the text changes neither result.
 */
package app.customer;

public final class ContentLabel implements app.octopus.LabelSource {
    public final int kind;
    public final String value;

    public ContentLabel(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final String getTitle() {
        // Every branch returns the same text, so value is the title for kind 0, 1 or any other.
        switch (this.kind) {
            case 0:
                return this.value;
            case 1:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override
    public final String getSubtitle() {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                return null;
        }
    }
}
