package app.keyboard;

/** Debug trace of the last tapped key: when, its screen bounds and its position in the row. */
public final class Snapshot {
    public final long uptimeMillis;
    public final String bounds;
    public final int position;

    public Snapshot(long uptimeMillis, String bounds, int position) {
        this.uptimeMillis = uptimeMillis;
        this.bounds = bounds;
        this.position = position;
    }

    @Override
    public String toString() {
        return "Snapshot(uptimeMillis=" + uptimeMillis + ", bounds=" + bounds + ", position=" + position + ")";
    }
}
