/*
 * Holds the flick distance threshold for the nine-key keyboard and tests whether a movement goes
 * beyond it, with value equality and toString.
 */
package app.keyboard.settings;

public final class NineKeyFlickSettings {
    public final int distanceDp;

    public NineKeyFlickSettings(int distanceDp) {
        this.distanceDp = distanceDp;
    }

    /**
     * With no argument the threshold is 24.
     */
    public NineKeyFlickSettings() {
        this(24);
    }

    public final boolean exceedsDistance(float dx, float dy) {
        // Compares the larger absolute offset, not the diagonal, and the offset must be strictly
        // above the threshold; any infinite or NaN offset gives false. With 24, (20, -25) yields
        // 25 and returns true, while (24, 0) returns false.
        if (Float.isInfinite(dx) || Float.isNaN(dx) || Float.isInfinite(dy) || Float.isNaN(dy) || Math.max(Math.abs(dx), Math.abs(dy)) <= ((float) this.distanceDp)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NineKeyFlickSettings)) {
            return false;
        }
        if (this.distanceDp != ((NineKeyFlickSettings) other).distanceDp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.distanceDp);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("NineKeyFlickSettings(distanceDp=");
        sb2.append(this.distanceDp);
        sb2.append(")");
        return sb2.toString();
    }
}
