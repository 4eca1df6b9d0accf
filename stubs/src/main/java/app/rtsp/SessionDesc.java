// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class SessionDesc {
    public java.util.Map attributes;
    public app.guava.ImmutableItems media;
}
