// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class k_2 {
    public long a;
    public boolean b;
}
