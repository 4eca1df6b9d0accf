// androidx-part:generated
// Stand-in for shared executor pool (refCount).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pools;

public class SharedExecutorPool {
    public static java.util.concurrent.ExecutorService executor;
    public static java.lang.Object lock;
    public static int refCount;
}
