/*
 * Job service that, on Android Q and later, queues its work on TaskRunner or on the main thread
 * and then reports true, keeping the params so that a later stop can clear them.
 */
package dev.octopus.ime.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.player.internal.TaskRunnable;

import app.core.SettingsCallbackLambda;

import app.keyboard.TaskRunner;

public final class LookupDragCleanupJob extends JobService {

    public static final int DEFAULT_FLAGS = 0x0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The id TaskRunner.schedule gives this job. */
    public static final int JOB_ID = 0x6f637431;
    public JobParameters activeParams;


    public LookupDragCleanupJob( ) {
    }


    @Override
    public boolean onStartJob(final JobParameters params) {
        boolean queued;
        // Below Android Q nothing is queued, and returning false tells JobScheduler that the job
        // is already finished.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
            queued = false;
        } else {
            activeParams = params;
            String tag = TaskRunner.TAG;
            if ( TaskRunner.tryRun(new SettingsCallbackLambda(26, this, params)) ) {
                queued = true;
            } else {
                // 未能交给 TaskRunner 执行时，改由主线程执行
                mainHandler.post(new TaskRunnable(23, this, params));
                queued = true;
            }
        }
        return queued;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // The field is cleared only when the stopped job is the one recorded at start; returning
        // true asks JobScheduler to reschedule it.
        if ( activeParams == params ) activeParams = null;
        return true;
    }
}
