// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class AudioSource {
    public java.lang.Object callback;
    public java.lang.Object callbackExecutor;
    public java.lang.Object state;
}
