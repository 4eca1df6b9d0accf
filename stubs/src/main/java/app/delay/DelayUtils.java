// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.delay;

public class DelayUtils {
    public static java.lang.Object cancel(app.delay.DelayHandle p0) {
        return null;
    }
}
