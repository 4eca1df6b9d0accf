/*
 * Immutable value tying a position to the generation and serial it was recorded under, plus an
 * until value, with field-by-field equality and hashing.
 */
package app.ime.session;

public final class ExpectedPosition {
    public final long generation;
    public final long serial;
    public final int position;
    public final long until;

    /**
     * The parameters come as generation, serial, until, position, which is not the field order.
     * Callers must pass until before position.
     */
    public ExpectedPosition(long generation, long serial, long until, int position) {
        this.generation = generation;
        this.serial = serial;
        this.position = position;
        this.until = until;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpectedPosition)) {
            return false;
        }
        ExpectedPosition expectedPosition = (ExpectedPosition) obj;
        if (generation != expectedPosition.generation) {
            return false;
        }
        if (serial != expectedPosition.serial) {
            return false;
        }
        if (position != expectedPosition.position) {
            return false;
        }
        return until == expectedPosition.until;
    }

    public int hashCode() {
        // Boxing and calling hashCode gives the same per-field values as Long.hashCode and
        // Integer.hashCode, which are then folded with multiplier 31.
        return (((((Long.valueOf(generation).hashCode() * 31) + Long.valueOf(serial).hashCode()) * 31) + Integer.valueOf(position).hashCode()) * 31) + Long.valueOf(until).hashCode();
    }

    public String toString() {
        return "Expected(generation=" + generation + ", serial=" + serial + ", position=" + position + ", until=" + until + ")";
    }
}
