/*
 * Immutable pair of a syllable id and its text, equal only when both match.
 */
package app.ime.session;

public final class FixedSyllable {
    public final long syllableId;
    public final String text;

    public FixedSyllable(long syllableId, String text) {
        this.syllableId = syllableId;
        this.text = text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedSyllable)) {
            return false;
        }
        FixedSyllable fixedSyllable = (FixedSyllable) obj;
        if (syllableId != fixedSyllable.syllableId) {
            return false;
        }
        return text.equals(fixedSyllable.text);
    }

    public int hashCode() {
        // text must be non-null here and in equals, since both call its methods directly.
        return (Long.valueOf(syllableId).hashCode() * 31) + text.hashCode();
    }

    public String toString() {
        return "FixedSyllable(id=" + syllableId + ", text=" + text + ")";
    }
}
