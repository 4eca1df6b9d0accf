// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
