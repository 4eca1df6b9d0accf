/*
 * Value that pairs a RectF with a corner radius, compared by coordinates and radius.
 */
package app.keyboard;

import android.graphics.RectF;

public final class RoundedBar {

    public final RectF bounds;

    public final float radius;

    public RoundedBar(RectF bounds, float radius) {
        // The RectF is stored by reference, so changing it later changes this bar's equals and
        // hashCode.
        this.bounds = bounds;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof RoundedBar) {
                RoundedBar bar = (RoundedBar) other;
                // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, unlike
                // ==.
                if (this.bounds.equals(bar.bounds) && Float.compare(this.radius, bar.radius) == 0) {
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
        return Float.hashCode(this.radius) + this.bounds.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Bar(bounds=" + this.bounds + ", radius=" + this.radius + ")";
    }
}
