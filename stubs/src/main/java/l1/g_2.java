/* Stand-in for the waiter record of androidx.concurrent.futures.AbstractResolvableFuture under its minified name;
   the code names it only in the signatures of its atomic helper. */
package l1;

public final class g_2 {
    public volatile Thread thread;
    public volatile g_2 next;

    public g_2() {
        this.thread = Thread.currentThread();
    }
}
