// androidx-part:generated
// Stand-in for Recorder retry runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.retry;

public class RetryTask {
    public RetryTask(int p0) {
    }
    public RetryTask(int p0, app.media.MediaHub p1) {
    }
}
