// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class EncoderRetry {
    public java.lang.Object maxRetries;
    public java.lang.Object recorder;
    public int retryCount;
    public java.lang.Object retryFuture;
}
