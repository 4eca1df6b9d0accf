// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package bandwidth;

public class SampleWindow {
    public java.lang.Object nextIndex;
    public java.util.List samples;
    public java.lang.Object sortOrder;
    public java.lang.Object totalWeight;
}
