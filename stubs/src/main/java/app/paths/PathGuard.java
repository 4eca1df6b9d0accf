// Stand-in for file_selector_android's path check report (the app names it app.paths.PathGuard): logs a
// path that would leave the expected directory, joined from the given parts.
package app.paths;

import android.util.Log;

public final class PathGuard {
    private PathGuard() {
    }

    public static void report(String... parts) {
        Log.e("FileUtils", String.join("", parts));
    }
}
