// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d6;

public class a_2 {
    public static java.lang.Object i() {
        return null;
    }
}
