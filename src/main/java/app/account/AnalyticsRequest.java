package app.account;

import android.content.Context;

/**
 * Carries the context, epoch and enqueue time of one sent event.
 */
public final class AnalyticsRequest {
    public final long startTime;
    public final Context context;
    public final String epoch;

    public AnalyticsRequest(Context context, String epoch, long startTime) {
        this.startTime = startTime;
        this.context = context;
        this.epoch = epoch;
    }
}
