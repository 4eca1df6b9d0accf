// Stand-in for camera_android_camerax's capture callback of a capture (the app names it
// app.analysis.CaptureErrorInfo): the output file and the result handle of the capture, and the
// consumer that gets the capture session's state.
package app.analysis;

public class CaptureErrorInfo implements java.util.function.Consumer<Object> {
    public final Object file;
    public final Object handle;
    private final java.util.function.Consumer<Object> stateConsumer;

    public CaptureErrorInfo(Object file, Object handle, java.util.function.Consumer<Object> stateConsumer) {
        this.file = file;
        this.handle = handle;
        this.stateConsumer = stateConsumer;
    }

    @Override
    public void accept(Object state) {
        if (stateConsumer != null) {
            stateConsumer.accept(state);
        }
    }
}
