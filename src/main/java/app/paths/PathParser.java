package app.paths;

import app.task.JsonFieldPath;

import java.util.ArrayList;

/**
 * Parses the field paths of an extension descriptor ("data.items[].name") into a JsonFieldPath: one
 * (key, isArray) pair per dot-separated segment, a trailing "[]" marking a segment whose value is an
 * array to fan out over. Arrays are accepted only where allowArrays is true; an empty path, an empty
 * segment or a misplaced bracket is rejected with IllegalArgumentException.
 */
public final class PathParser {
    private PathParser() {
    }

    public static JsonFieldPath parse(String path, boolean allowArrays) {
        String text = path == null ? "" : path.trim();
        if (text.isEmpty()) {
            throw new IllegalArgumentException("Empty field path");
        }
        ArrayList<wa.d_2> parts = new ArrayList<>();
        for (String segment : text.split("\\.", -1)) {
            boolean isArray = segment.endsWith("[]");
            String key = isArray ? segment.substring(0, segment.length() - 2) : segment;
            if (key.isEmpty() || key.indexOf('[') >= 0 || key.indexOf(']') >= 0) {
                throw new IllegalArgumentException("Invalid field path: " + path);
            }
            if (isArray && !allowArrays) {
                throw new IllegalArgumentException("Arrays are not allowed in field path: " + path);
            }
            parts.add(new wa.d_2(key, isArray));
        }
        return new JsonFieldPath(parts);
    }
}
