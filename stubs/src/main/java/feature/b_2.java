// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package feature;

public class b_2 {
    public static feature.b_2 VIDEO_STABILIZATION;
}
