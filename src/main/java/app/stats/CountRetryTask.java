/*
 * A scheduled job that, when CountScheduler reports pending retries, gives the scheduler's
 * executor a w_2 built from 9 and this task.
 */
package app.stats;

import androidx.lifecycle.w_2;

import com.xiaomi.push.ah;

public final class CountRetryTask extends ah.a_2 {
    public final CountScheduler owner;

    public CountRetryTask(CountScheduler countScheduler) {
        this.owner = countScheduler;
    }

    @Override
    public final String a() {
        // A fixed identifier string, distinct from the upload task's.
        return "100889";
    }

    @Override
    public final void run() {
        CountScheduler countScheduler = this.owner;
        // With no pending retries nothing is queued.
        if (countScheduler.pendingRetryCount() > 0) {
            countScheduler.executor.execute(new w_2(9, this));
        }
    }
}
