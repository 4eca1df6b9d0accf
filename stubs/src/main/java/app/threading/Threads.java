// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.threading;

public class Threads {
    public static java.lang.Object checkMainThread() {
        return null;
    }
}
