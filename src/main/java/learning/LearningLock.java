/*
 * Holds an exclusive file lock on the learning directory, obtained through
 * LearningStorage.acquireLock, and clears per-engine learning data while holding it. A clear runs
 * in two phases: commitClearAll writes and syncs two marker files, then applyPendingClear deletes
 * each engine's entry and removes the markers last, so a clear cut short is finished at the next
 * acquisition. Both methods refuse to run once close has set the closed flag; close releases the
 * lock and closes the lock file.
 */
package learning;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import app.bridge.DataUtils;
import app.keyboard.settings.InputEngine;
import app.state.Logger2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Holds the exclusive runtime lock on the learning directory and carries out pending clears.
 */
public final class LearningLock implements AutoCloseable {
  public final LearningStorage storage;
  public final RandomAccessFile file;
  public final FileLock lock;
  /**
   * Set only by close; once it is true, commitClearAll and applyPendingClear report "Check
   * failed." instead of touching any files.
   */
  public boolean closed;

  public LearningLock(LearningStorage storage, RandomAccessFile file, FileLock lock) {
    this.storage = storage;
    this.file = file;
    this.lock = lock;
    return;
  }

  public final void commitClearAll(){
    try {
      var closed = this.closed;
      if (!closed) {
        File clearPendingFile = this.clearPendingFile();
        var storage = this.storage;
        storage.checkSafePath(clearPendingFile);
        File pendingFile = this.clearAllPendingFile();
        storage.checkSafePath(pendingFile);
        // Both marker files are written and synced before anything is deleted,
        // so an interrupted clear is finished on the next lock acquisition.
        var outStream = new FileOutputStream(this.clearAllPendingFile());
        try {
          outStream.write(new byte[]{1});
          FileDescriptor descriptor = outStream.getFD();
          descriptor.sync();
        } catch (Throwable e) {
          try {
            throw e;
          } catch (Throwable rethrown) {
            DataUtils.closeWithSuppressed(outStream, e);
            throw rethrown;
          }
        }
        outStream.close();
        var file =
            new FileOutputStream(this.clearPendingFile());
        try {
          file.write(new byte[]{1});
          FileDescriptor fd = file.getFD();
          fd.sync();
        } catch (Throwable error) {
          try {
            throw error;
          } catch (Throwable rethrown) {
            DataUtils.closeWithSuppressed(file, error);
            throw rethrown;
          }
        }
        file.close();
        // The markers are in place, so deletion can start; if it stops part-way they remain, and
        // the next acquireLock repeats the clear.
        this.applyPendingClear();
        return;
      }
      Logger2.raiseIllegalState("Check failed.");
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final void close() {
    try {
      RandomAccessFile file = this.file;
      if (!this.closed) {
        // Marked closed before the release, so a second close, or a close after a failed release,
        // does nothing.
        this.closed = true;
        try {
          this.lock.release();
          return;
        } finally {
          // In finally so the lock file is closed even when release throws.
          file.close();
        }
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public final File clearAllPendingFile() {
    return new File(this.storage.directory, ".learning-clear-all.pending");
  }

  public final File clearPendingFile() {
    return new File(this.storage.directory, ".learning-clear.pending");
  }

  // Deletes the file or directory tree; symbolic links are removed, not followed.
  public final void deleteRecursively(File file) {
    boolean symbolicLink;
    // lstat does not follow links, so a link to a directory is unlinked rather than emptied. A
    // missing path (ENOENT) counts as not a link, then matches neither isDirectory nor exists, so
    // deleting it does nothing.
    try {
      symbolicLink =
          OsConstants.S_ISLNK(Os.lstat(file.getAbsolutePath()).st_mode);
    } catch (ErrnoException exception) {
      if (exception.errno != OsConstants.ENOENT) {
        Logger2.raiseIllegalState("LEARNING_STORAGE_UNAVAILABLE");
        return;
      }
      symbolicLink = false;
    }
    if (symbolicLink) {
      if (!file.delete()) {
        Logger2.raiseIllegalState("LEARNING_CLEAR_FAILED");
      }
      return;
    }
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children == null) {
        Logger2.raiseIllegalState("LEARNING_CLEAR_FAILED");
        return;
      }
      int length = children.length;
      // Children go first because File.delete fails on a directory that is not empty.
      for (int i = 0; i < length; i++) {
        File child = children[i];
        this.deleteRecursively(child);
      }
    }
    if (file.exists() && !file.delete()) {
      Logger2.raiseIllegalState("LEARNING_CLEAR_FAILED");
    }
    return;
  }

  public final void applyPendingClear() {
    if (!this.closed) {
      File clearPendingFile = this.clearPendingFile();
      LearningStorage storage = this.storage;
      storage.checkSafePath(clearPendingFile);
      File clearAllPendingFile = this.clearAllPendingFile();
      storage.checkSafePath(clearAllPendingFile);
      // This is the usual path at each lock acquisition: with neither marker present, nothing is
      // deleted.
      if (!this.clearPendingFile().exists() && !this.clearAllPendingFile().exists()) {
        return;
      }
      InputEngine[] values = InputEngine.values();
      int length = values.length;
      // Either marker on its own triggers removal of the storage entry of every InputEngine value
      // under the learning directory.
      for (int i = 0; i < length; i++) {
        InputEngine engine = values[i];
        File file = new File(storage.directory, engine.storageName);
        this.deleteRecursively(file);
      }
      // Markers are removed only after every engine entry is gone, so a crash in between leaves
      // them and the clear is retried; the plain marker goes first, the reverse of the order
      // commitClearAll wrote them.
      if (this.clearPendingFile().exists() && !this.clearPendingFile().delete()) {
        Logger2.raiseIllegalState("LEARNING_CLEAR_FAILED");
        return;
      }
      if (this.clearAllPendingFile().exists() && !this.clearAllPendingFile().delete()) {
        Logger2.raiseIllegalState("LEARNING_CLEAR_FAILED");
      }
      return;
    }
    Logger2.raiseIllegalState("Check failed.");
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
