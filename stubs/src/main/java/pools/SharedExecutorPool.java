// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package pools;

public class SharedExecutorPool {
    public static java.util.concurrent.ExecutorService executor;
    public static java.lang.Object lock;
    public static int refCount;
}
