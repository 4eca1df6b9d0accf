// androidx-part:generated
// Stand-in for delayed task helpers (cancel, enqueue).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.delay;

public class DelayUtils {
    public static java.lang.Object cancel(app.delay.DelayHandle p0) {
        return null;
    }
    public static java.lang.Object enqueue(java.lang.Runnable p0) {
        return null;
    }
}
