/*
 * Immutable value for a candidate area's offset, vertical scroll, width and nine-grid
 * presentation, with field-based equality, hash and text form.
 */
package app.keyboard;

/** 候选区视口：偏移、纵向滚动、宽度和九宫格呈现。 */
public final class CandidateViewport {
    public final int offset;
    public final int scrollY;
    public final int width;
    public final NinePresentation nine;
    /**
     * Stores the arguments as given, with no range checks.
     */
    public CandidateViewport(int offset, int scrollY, int width, NinePresentation nine) {
        this.offset = offset;
        this.scrollY = scrollY;
        this.width = width;
        this.nine = nine;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CandidateViewport)) return false;
        CandidateViewport that = (CandidateViewport) o;
        // The three int fields are compared before the presentation comparison, so a mismatch in
        // any of them returns false without reaching it.
        if (offset != that.offset) return false;
        if (scrollY != that.scrollY) return false;
        if (width != that.width) return false;
        return kb.i_2.a(nine, that.nine);
    }
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so offset 2 starts the result at 62.
        int result = Integer.hashCode(offset) * 31;
        result = ic.b_2.d(scrollY, result, 31);
        result = ic.b_2.d(width, result, 31);
        // A null presentation adds 0 to the hash.
        return result + (nine == null ? 0 : nine.hashCode());
    }
    @Override
    public final String toString() {
        return app.text.StringFormat.newPairBuilder("CandidateViewport(offset=", offset, ", scrollY=", scrollY, ", width=").append(width)
                .append(", nine=").append(nine).append(")").toString();
    }
}
