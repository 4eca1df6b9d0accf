// androidx-part:generated
// Stand-in for CameraX encoder lambda group (kind 16 MediaFormat).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package m;

public class w_2 {
    public w_2(int p0) {
    }
    public w_2(int p0, app.keyboard.CursorTextView p1) {
    }
    public w_2(int p0, app.stats.CountUploadTask p1) {
    }
    public w_2(int p0, app.stats.CountRetryTask p1) {
    }
    public w_2(int p0, android.media.MediaFormat p1) {
    }
}
