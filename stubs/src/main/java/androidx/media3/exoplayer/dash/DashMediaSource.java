// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.media3.exoplayer.dash;

public class DashMediaSource {

    public static class Factory {
    }
}
