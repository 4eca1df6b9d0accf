// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.retry;

public class RetryTask {
    public RetryTask(int p0) {
    }
    public RetryTask(int p0, app.media.MediaHub p1) {
    }
}
