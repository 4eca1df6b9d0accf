/* Stand-in for the listener record of androidx.concurrent.futures.AbstractResolvableFuture under its minified name;
   the code names it only in the signatures of its atomic helper. */
package l1;

public final class d_2 {
    public final Runnable task;
    public final java.util.concurrent.Executor executor;

    public d_2(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
