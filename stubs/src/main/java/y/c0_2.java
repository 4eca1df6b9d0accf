// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class c0_2 {
    public java.util.List l;
}
