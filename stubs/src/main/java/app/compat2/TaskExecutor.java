// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.compat2;

public class TaskExecutor implements java.util.concurrent.Executor {
    public static java.lang.Object instance;
    public void execute(java.lang.Runnable p0) {
    }
}
