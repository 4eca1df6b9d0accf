// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.loadpolicy;

public class RetryOptions {
    public RetryOptions(int p0) {
    }
    public RetryOptions(int p0, int p1, int p2, int p3) {
    }
}
