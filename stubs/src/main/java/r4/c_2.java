// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package r4;

public class c_2 {
    public long b;
}
