// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class RecorderState {
    public static java.lang.Object ERROR;
    public static java.lang.Object IDLING;
}
