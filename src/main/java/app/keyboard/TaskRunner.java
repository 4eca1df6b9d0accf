/*
 * submit, tryRun and execute put work on one background thread, so copies and deletions run one at
 * a time in the order they were submitted. execute falls back to the caller's thread when the
 * executor refuses. saveItem writes a .part file and renames it to its content-hash name when
 * finished. scheduleCleanup removes a share's copies in two ways: an in-process callback after two
 * minutes, and a JobScheduler job whose time is also kept in preferences. runTask is the job's
 * body, and readPendingTime reads the stored time.
 */
package app.keyboard;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import dev.octopus.ime.ui.LookupDragCleanupJob;

/**
 * Sharing of product images out of the keyboard. Images to hand to another app are copied into the
 * cache directory that LookupShareProvider serves (content://&lt;pkg&gt;.octopus.product.images/
 * original/&lt;md5&gt;.&lt;ext&gt;); the copies are deleted again after the share (scheduleCleanup) and
 * by the cleanup job once they are a day old. Work runs on one background thread.
 */
public final class TaskRunner {
    public static final String TAG = "OctopusImageShare";
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The executor's single thread runs queued tasks in order. submit and tryRun return false
     * rather than throw when it rejects a task, for example after shutdown.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    static final String DIRECTORY = "octopus-product-original";
    static final String PREFS = "octopus_image_share";
    static final String KEY_CLEANUP_AT = "cleanup_at";
    /**
     * One day: 24 × 60 × 60 × 1000 ms.
     */
    static final long MAX_AGE_MS = 86400000L;
    /**
     * Two minutes after a share.
     */
    static final long CLEANUP_DELAY_MS = 120000L;
    /**
     * Because the job id is fixed, each schedule call replaces the earlier job with this id
     * instead of adding a second one.
     */
    static final int JOB_ID = 0x6f637431;

    private TaskRunner() {
    }

    public static boolean submit(jb.a_2 task) {
        try {
            EXECUTOR.execute(new Run(task));
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public static boolean tryRun(kotlin.jvm.functions.Function0 task) {
        try {
            EXECUTOR.execute(new RunFunction(task));
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    /**
     * If the executor rejects the job, it runs at once on the calling thread, so it is not lost.
     */
    public static void execute(kotlin.jvm.functions.Function0 job) {
        if (!tryRun(job)) {
            job.invoke();
        }
    }

    static final class Run implements Runnable {
        final jb.a_2 task;

        Run(jb.a_2 task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.b();
        }
    }

    static final class RunFunction implements Runnable {
        final kotlin.jvm.functions.Function0 task;

        RunFunction(kotlin.jvm.functions.Function0 task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.invoke();
        }
    }

    /**
     * Copies a downloaded image into the shared directory under the MD5 of its content and returns
     * its content URI. active is asked between blocks; once it answers false the copy stops.
     */
    public static Uri saveItem(Context context, File file, TrackedImage item, jb.a_2 active) throws IOException {
        File dir = new File(context.getCacheDir(), DIRECTORY);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("share directory unavailable");
        }
        String extension = extensionOf(file.getName());
        MessageDigest digest;
        try {
            // Naming by the digest of the content means identical bytes always get the same file
            // name.
            digest = MessageDigest.getInstance("MD5");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        // Bytes go to a .part file first, so the final name appears only after a complete copy;
        // runTask deletes any .part file it finds.
        File partial = new File(dir, file.getName() + ".part");
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[16384];
            int read;
            // The loop ends when read returns -1. active is checked before each block is hashed
            // and written.
            while ((read = in.read(buffer)) >= 0) {
                if (!((Boolean) active.b()).booleanValue()) {
                    // CancellationException is a RuntimeException, so the catch below deletes the
                    // partial file and rethrows the exception unchanged.
                    throw new CancellationException();
                }
                digest.update(buffer, 0, read);
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            partial.delete();
            throw e;
        }
        // %032x pads the digest to 32 hex digits: the signum 1 keeps the BigInteger non-negative,
        // and a digest with leading zero bytes would otherwise print fewer digits.
        String name = String.format(Locale.ROOT, "%032x", new BigInteger(1, digest.digest())) + "." + extension;
        File target = new File(dir, name);
        // File.renameTo does not promise to replace an existing file, so an older copy with the
        // same content is removed first.
        if (target.exists()) {
            target.delete();
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("share copy failed");
        }
        // A fresh modification time restarts the one-day age that runTask measures, even when the
        // name existed before.
        target.setLastModified(System.currentTimeMillis());
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".octopus.product.images")
                .appendPath("original").appendPath(name).build();
    }

    /**
     * Decided by the name suffix alone, ignoring case: "A.PNG" gives png, while "a.gif" or a name
     * without a dot gives jpg.
     */
    static String extensionOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "png";
        }
        if (lower.endsWith(".webp")) {
            return "webp";
        }
        return "jpg";
    }

    /**
     * Called by Cleanup just before the files are deleted, to withdraw the read grants on these
     * URIs.
     */
    public static void revokeAll(Context context, ArrayList uris) {
        for (Object uri : uris) {
            context.revokeUriPermission((Uri) uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /** Deletes one shared copy (only URIs of this app's image provider). */
    public static void deleteUri(Context context, Uri uri) {
        // Only URIs built with saveItem's authority are handled; any other URI is ignored.
        if (!(context.getPackageName() + ".octopus.product.images").equals(uri.getAuthority())) {
            return;
        }
        String name = uri.getLastPathSegment();
        // A null segment or one containing '/' is skipped; any other name is resolved inside the
        // share directory.
        if (name != null && name.indexOf('/') < 0) {
            new File(new File(context.getCacheDir(), DIRECTORY), name).delete();
        }
    }

    /** Deletes the copies of a finished share after the receiving app had time to read them. */
    public static void scheduleCleanup(Context context, ArrayList uris) {
        // An empty share leaves nothing to delete, so no job is scheduled.
        if (uris.isEmpty()) {
            return;
        }
        long at = System.currentTimeMillis() + CLEANUP_DELAY_MS;
        // This overwrites any earlier pending time, so only the latest share's time is kept;
        // runTask removes it again.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_CLEANUP_AT, at).apply();
        // The job is scheduled for the same moment as the in-process callback below, which lasts
        // only as long as the process.
        schedule(context, at);
        // The application context keeps the delayed task from holding the caller's context. The
        // copied list keeps the caller's later changes from altering which URIs are cleaned.
        handler.postDelayed(new Cleanup(context.getApplicationContext(), new ArrayList(uris)), CLEANUP_DELAY_MS);
    }

    static final class Cleanup implements Runnable {
        final Context context;
        final ArrayList uris;

        Cleanup(Context context, ArrayList uris) {
            this.context = context;
            this.uris = uris;
        }

        @Override
        public void run() {
            // Revocation runs on the main-thread handler; deletion then queues on EXECUTOR behind
            // any copies already waiting there.
            revokeAll(context, uris);
            EXECUTOR.execute(new DeleteAll(context, uris));
        }
    }

    static final class DeleteAll implements Runnable {
        final Context context;
        final ArrayList uris;

        DeleteAll(Context context, ArrayList uris) {
            this.context = context;
            this.uris = uris;
        }

        @Override
        public void run() {
            for (Object uri : uris) {
                deleteUri(context, (Uri) uri);
            }
        }
    }

    /**
     * The cleanup job's work: removes copies older than a day and clears the pending time. Returns
     * when the oldest remaining copy is a day old (the job's next run), or null when none is left.
     */
    public static Object runTask(Context context) {
        // listFiles returns null when the directory is missing or unreadable; then nothing is
        // deleted and the method returns null.
        File[] files = new File(context.getCacheDir(), DIRECTORY).listFiles();
        Long next = null;
        long now = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                // A copy touched 25 h ago is deleted; one touched 2 h ago is kept and makes next
                // its time plus 24 h, which is 22 h from now.
                if (now - file.lastModified() > MAX_AGE_MS || file.getName().endsWith(".part")) {
                    file.delete();
                } else if (next == null || file.lastModified() + MAX_AGE_MS < next) {
                    next = file.lastModified() + MAX_AGE_MS;
                }
            }
        }
        // The pending time is cleared on every run, even when files remain; the return value tells
        // the caller when to run again.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_CLEANUP_AT).apply();
        return next;
    }

    public static Number readPendingTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // null means nothing is pending, which keeps that case apart from a stored time of 0.
        return prefs.contains(KEY_CLEANUP_AT) ? Long.valueOf(prefs.getLong(KEY_CLEANUP_AT, 0L)) : null;
    }

    /** Schedules the cleanup job to run no earlier than at (wall-clock milliseconds). */
    public static void schedule(Context context, long at) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // A time already past becomes latency 0, so the job may run at once; a share made now
        // gives 120000 ms.
        long delay = Math.max(0L, at - System.currentTimeMillis());
        // The deadline makes the job run no later than a day after its earliest start time.
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, LookupDragCleanupJob.class))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + MAX_AGE_MS)
                .build();
        scheduler.schedule(job);
    }
}
