/*
 * Runs an action while holding two locks for one directory: a ReentrantLock from a shared map
 * keyed by canonical path, which orders threads in this process, and an exclusive FileLock on a
 * lock file inside that directory, which orders processes. runExclusive picks a fixed directory
 * under the no-backup files dir and delegates to runExclusiveAt. A nested call on a thread that
 * already holds the path's lock runs the action without taking the file lock again.
 */
package app.dalberel;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class PermissionLock {
    public static final ConcurrentHashMap<String, ReentrantLock> locks = new ConcurrentHashMap<>();

    public static Object runExclusive(Context context, jb.a_2 action) {
        try {
            File canonicalFile = new File(context.getNoBackupFilesDir(), "octopus").getCanonicalFile();
            return runExclusiveAt(canonicalFile, action);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Runs the action while holding both an in-process lock and a file lock on the directory.
     * Re-entrant calls on the same thread run the action directly.
     */
    public static Object runExclusiveAt(File file, jb.a_2 action) {
        try {
            File canonicalFile = file.getCanonicalFile();
            String path = canonicalFile.getPath();
            ReentrantLock reentrantLock = locks.get(path);
            if (reentrantLock == null) {
                reentrantLock = new ReentrantLock();
                // If another thread stored a lock between the get and putIfAbsent, that lock is
                // adopted, so both threads contend on one instance.
                ReentrantLock putIfAbsent = locks.putIfAbsent(path, reentrantLock);
                if (putIfAbsent != null) {
                    reentrantLock = putIfAbsent;
                }
            }
            if (reentrantLock.isHeldByCurrentThread()) {
                return action.b();
            }
            reentrantLock.lock();
            try {
                // The directory is created on demand; if that fails, HOST_SHARE_UNAVAILABLE is
                // thrown and finally still releases the in-process lock.
                if (!canonicalFile.isDirectory() && !canonicalFile.mkdirs()) {
                    throw new IllegalStateException("HOST_SHARE_UNAVAILABLE");
                }
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(new File(canonicalFile, "host-share-permission.lock"), "rw");
                     FileLock lock = randomAccessFile.getChannel().lock()) {
                    return action.b();
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original Throwable, checked or not, is
        // thrown as is.
        throw (T) thrown;
    }
}
