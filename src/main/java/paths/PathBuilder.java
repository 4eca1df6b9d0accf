package paths;

import android.graphics.Path;

/** Path helpers of the 24-grid icons: an open segment, and a segment's end that closes the shape. */
public final class PathBuilder {
    private PathBuilder() {
    }

    /** A path from (x1, y1) to (x2, y2). */
    public static Path line(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /** Continues through (x1, y1) to (x2, y2) and closes the outline back to its start. */
    public static void lineThrough(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }
}
