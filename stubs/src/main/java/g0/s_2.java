// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class s_2 {
    public java.util.List e;
}
