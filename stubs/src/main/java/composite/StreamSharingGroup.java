// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package composite;

public class StreamSharingGroup {
    public java.lang.Object children;
}
