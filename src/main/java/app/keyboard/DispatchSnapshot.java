/*
 * Immutable value for one dispatch record, holding an uptime, an orientation and a bounds string,
 * with field-by-field equality, a matching hash and a readable toString.
 */
package app.keyboard;

import app.text.StringFormat;

public final class DispatchSnapshot {

    public final long uptime;

    public final int orientation;

    public final String bounds;

    /**
     * The parameter order is uptime, bounds, orientation, unlike the field order. bounds must be
     * non-null, since equals and hashCode dereference it.
     */
    public DispatchSnapshot(long uptime, String bounds, int orientation) {
        this.uptime = uptime;
        this.orientation = orientation;
        this.bounds = bounds;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof DispatchSnapshot) {
                DispatchSnapshot snapshot = (DispatchSnapshot) other;
                if (this.uptime == snapshot.uptime && this.orientation == snapshot.orientation && this.bounds.equals(snapshot.bounds)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is the uptime hash times 31, folded with orientation by StringFormat.hashInt,
        // with the bounds hash then added, so equal snapshots hash equally.
        int hash = Long.hashCode(this.uptime) * 31;
        int combined = StringFormat.hashInt(this.orientation, hash, 31);
        return this.bounds.hashCode() + combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DebugButtonDispatch(uptime=");
        sb.append(this.uptime);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", bounds=");
        sb.append(this.bounds);
        sb.append(")");
        return sb.toString();
    }
}
