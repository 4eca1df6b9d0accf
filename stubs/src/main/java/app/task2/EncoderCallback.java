// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.task2;

public class EncoderCallback {
    public app.task2.Recorder recorder;
    public java.lang.Object onReady() {
        return null;
    }
}
