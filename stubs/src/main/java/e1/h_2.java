// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package e1;

public class h_2 {
    public static java.util.LinkedHashMap a;
}
