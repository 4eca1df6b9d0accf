// Stand-in for Okio's AsyncTimeout watchdog state under its minified name oc.e_2, as the app's
// merged copy of its awaitTimeout reads it: l = the list head, f = next node, g = the node's
// deadline (System.nanoTime), i = the condition of the watchdog lock, j/k = the idle wait in
// milliseconds/nanoseconds.
package oc;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class e_2 {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition i = lock.newCondition();
    public static final long j = TimeUnit.SECONDS.toMillis(60);
    public static final long k = TimeUnit.MILLISECONDS.toNanos(j);
    public static final e_2 l = new e_2();

    public e_2 f;
    public long g;
}
