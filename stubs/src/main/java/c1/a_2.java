// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package c1;

public class a_2 {
    public static java.lang.String d(android.content.Context p0) {
        return null;
    }
}
