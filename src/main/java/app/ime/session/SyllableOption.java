/*
 * Wrapper around one text string. Equality, hash and toString come from that string alone, and
 * text must be non-null for equals and hashCode.
 */
package app.ime.session;

import app.camera2.Utils;

public final class SyllableOption {
    public final String text;

    public SyllableOption(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyllableOption)) {
            return false;
        }
        return this.text.equals(((SyllableOption) o).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return Utils.concatThree("SyllableOption(text=", this.text, ")");
    }
}
