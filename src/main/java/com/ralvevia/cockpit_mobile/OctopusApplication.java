/*
 * Application entry point. The first onCreate in the process records the version name and build
 * number for diagnostic reports, creates and prunes the log directory, and wraps the existing
 * uncaught-exception handler with a reporter. Every onCreate then registers a ForegroundTracker
 * for activity lifecycle events.
 */
package com.ralvevia.cockpit_mobile;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.bridge3.DiagnosticLogs;
import app.bridge3.ForegroundTracker;
import app.bridge3.ReportingExceptionHandler;
import app.bridge3.UncaughtExceptionReporter;

import pb.h_2;

public final class OctopusApplication extends Application {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Only the call that flips the flag from false to true does the setup. Any later call
        // skips straight to the tracker registration.
        if (DiagnosticLogs.dumpInProgress.compareAndSet(false, true)) {
            Context context = getApplicationContext();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                DiagnosticLogs.version = versionName != null ? h_2.C0(32, versionName) : "unknown";
                // getLongVersionCode needs API 28, so older devices fall back to the int
                // versionCode.
                DiagnosticLogs.buildNumber = Build.VERSION.SDK_INT >= 28
                        ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                DiagnosticLogs.getLogDirectory(context).mkdirs();
                // Old reports are pruned against the current time once the directory exists.
                DiagnosticLogs.pruneOldReports(DiagnosticLogs.getLogDirectory(context), System.currentTimeMillis());
            } catch (Throwable e) {
                // Diagnostics setup is best effort.
            }
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The reporter wraps the existing handler rather than replacing it. Nothing is
            // installed when no default handler is set.
            if (defaultHandler != null) {
                UncaughtExceptionReporter reporter = new UncaughtExceptionReporter(0, context);
                Thread.setDefaultUncaughtExceptionHandler(new ReportingExceptionHandler(reporter, defaultHandler));
            }
        }
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }
}
