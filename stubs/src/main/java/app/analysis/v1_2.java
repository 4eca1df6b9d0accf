// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class v1_2 {
    public float a;
    public float b;
    public float c;
}
