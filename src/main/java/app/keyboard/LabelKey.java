/*
 * Value type for a key label: its text, a header flag, a width, an ink value and a transit flag.
 * Equality, hashing and toString cover all five fields.
 */
package app.keyboard;

public final class LabelKey {
    public final String text;
    public final boolean header;
    public final int width;
    public final int ink;
    public final boolean transit;

    /**
     * The constructor parameter named selected is stored in the header field.
     */
    public LabelKey(String label, boolean selected, int width, int ink, boolean transit) {
        // A null label fails here, so text is never null, and equals and hashCode can rely on
        // that.
        label.getClass();
        text = label;
        this.header = selected;
        this.width = width;
        this.ink = ink;
        this.transit = transit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelKey)) {
            return false;
        }
        LabelKey other = (LabelKey) obj;
        if (!kb.i_2.a(text, other.text)) {
            return false;
        }
        if (header != other.header) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (ink != other.ink) {
            return false;
        }
        return transit == other.transit;
    }

    @Override
    public final int hashCode() {
        int hash = ic.b_2.e(text.hashCode() * 31, 31, header);
        return Boolean.hashCode(transit) + ic.b_2.d(ink, ic.b_2.d(width, hash, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LabelKey(text=");
        builder.append(text);
        builder.append(", header=");
        builder.append(header);
        builder.append(", width=");
        m.y_2.t(builder, width, ", ink=", ink, ", transit=");
        return builder.append(transit).append(")").toString();
    }
}
