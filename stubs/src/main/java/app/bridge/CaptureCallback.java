// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.bridge;

public class CaptureCallback {
    public java.lang.Object delegate;
    public java.lang.Object listener;
}
