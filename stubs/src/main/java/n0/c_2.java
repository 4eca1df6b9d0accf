// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n0;

public class c_2 {
    public java.lang.Object accept(java.lang.Throwable p0) {
        return null;
    }
}
