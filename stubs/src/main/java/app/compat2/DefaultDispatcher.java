// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.compat2;

public class DefaultDispatcher {
    public static java.lang.Object instance;
    public DefaultDispatcher(int p0) {
    }
}
