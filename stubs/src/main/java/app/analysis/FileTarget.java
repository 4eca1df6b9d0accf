// Stand-in for CameraX's ImageCapture.OutputFileOptions as camera_android_camerax uses it (the app names it
// app.analysis.FileTarget): the file a captured image is written to, or null for a temp file.
package app.analysis;

import java.io.File;

public final class FileTarget {
    public final Object file;

    public FileTarget(File file) {
        this.file = file;
    }
}
