// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f4;

public class n_2 {
    public java.lang.Object L;
}
