/*
 * Immutable pair of touch coordinates with value equality.
 */
package app.keyboard;

public final class HoldTouchPoint {
    public final float x;
    public final float y;

    public HoldTouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HoldTouchPoint)) {
            return false;
        }
        HoldTouchPoint that = (HoldTouchPoint) other;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0. That
        // matches Float.hashCode, so equal points always hash alike.
        if (Float.compare(this.x, that.x) != 0) {
            return false;
        }
        return Float.compare(this.y, that.y) == 0;
    }

    public int hashCode() {
        return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
    }

    public String toString() {
        return "HoldTouch(x=" + this.x + ", y=" + this.y + ")";
    }
}
