// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package e1;

public class e_2 {
    public static java.lang.String a;
    public static kotlin.Lazy g;
}
