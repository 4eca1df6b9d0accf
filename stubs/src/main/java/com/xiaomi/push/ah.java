// Stand-in for the Xiaomi push SDK job scheduler (com.xiaomi.push.ah): its job base class.
package com.xiaomi.push;

public class ah {
    /** A scheduled job; a() is the job's id. */
    public abstract static class a_2 implements Runnable {
        public abstract String a();
    }
}
