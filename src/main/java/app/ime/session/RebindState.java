/*
 * Immutable value holding a start and end offset plus a composingStart that may be null. The
 * nullable field takes part in both equality and hashing.
 */
package app.ime.session;

public final class RebindState {
    public final int start;
    public final int end;
    public final Integer composingStart;

    public RebindState(int start, int end, Integer composingStart) {
        this.start = start;
        this.end = end;
        this.composingStart = composingStart;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RebindState)) {
            return false;
        }
        RebindState rebindState = (RebindState) obj;
        if (start != rebindState.start) {
            return false;
        }
        if (end != rebindState.end) {
            return false;
        }
        if (!kb.i_2.a(composingStart, rebindState.composingStart)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = ((Integer.valueOf(start).hashCode() * 31) + Integer.valueOf(end).hashCode()) * 31;
        Integer  composingStart = this.composingStart;
        // A null composingStart adds 0, and an Integer's hash is its own value. So start 1, end 2
        // and a null composingStart give (1*31+2)*31 = 1023.
        return i + (composingStart != null ? composingStart.hashCode() : 0);
    }

    public String toString() {
        return "RebindState(start=" + start + ", end=" + end + ", composingStart=" + composingStart + ")";
    }
}
