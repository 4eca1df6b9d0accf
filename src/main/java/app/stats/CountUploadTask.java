/*
 * A scheduled job that, when CountScheduler reports pending uploads, gives the scheduler's
 * executor a w_2 built from 8 and this task.
 */
package app.stats;

import androidx.lifecycle.w_2;

import com.xiaomi.push.ah;

public final class CountUploadTask extends ah.a_2 {
    public final CountScheduler owner;

    public CountUploadTask(CountScheduler countScheduler) {
        this.owner = countScheduler;
    }

    @Override
    public final String a() {
        // A fixed identifier string, distinct from the retry task's.
        return "100888";
    }

    @Override
    public final void run() {
        CountScheduler countScheduler = this.owner;
        // With no pending uploads nothing is queued.
        if (countScheduler.pendingUploadCount() > 0) {
            countScheduler.executor.execute(new w_2(8, this));
        }
    }
}
