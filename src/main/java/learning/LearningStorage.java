/*
 * Locates the learning directory and provides the file primitives around it. It reads
 * learning.json with recovery from a .bak copy, takes the exclusive runtime lock that yields a
 * LearningLock, runs code under a separate blocking lock, and checks paths for symbolic links.
 * acquireLock finishes any pending clear before handing the lock to the caller, who must close it.
 * withFileLock queues callers in this process on the static LOCK before waiting on the OS lock.
 */
package learning;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import app.bridge.DataUtils;
import app.plugin.util.SdkHelper;
import app.state.Logger2;

import gb.FileUtils;

import kb.Intrinsics;

import org.json.JSONObject;

import pb.Charsets;

import jb.Action;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class LearningStorage {
  /**
   * Shared by every instance, so threads in one process queue here instead of meeting
   * OverlappingFileLockException from a second channel.lock on learning.lock.
   */
  public static final Object LOCK = new Object();

  public final File directory;

  public LearningStorage(File baseDir, int mode) {
    try {
      switch (mode) {
        case 1:
          {
            // Keep the name but resolve the parent directory to its canonical path.
            File parentFile = baseDir.getParentFile();
            if (parentFile == null) {
              Logger2.raiseIllegalArgument("Required value was null.");
              throw null;
            }
            // Because only the parent is canonicalised, a link among the ancestors no longer makes
            // checkSafePath fail on this directory, while a link at the directory's own name is
            // still caught by lstat.
            File canonicalParent = parentFile.getCanonicalFile();
            String name = baseDir.getName();
            this.directory = new File(canonicalParent, name);
            return;
          }
        default:
          this.directory = baseDir;
          return;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static final LearningSettings readSettings(LearningStorage storage) {
    File dir = storage.directory;
    File settingsFile = new File(dir, "learning.json");
    File backupFile = new File(dir, "learning.json.bak");
    // A leftover backup wins over the main file: learning.json is deleted and the backup renamed
    // into its place before anything is read.
    if (backupFile.exists()) {
      if (settingsFile.exists() && !settingsFile.delete()) {
        Logger2.raiseIllegalState(
            "LEARNING_STORAGE_UNAVAILABLE");
        return null;
      }
      if (!backupFile.renameTo(settingsFile)) {
        Logger2.raiseIllegalState("LEARNING_STORAGE_UNAVAILABLE");
        return null;
      }
    }
    if (!settingsFile.exists()) {
      // With no settings file, the default is learning enabled with revision 0.
      return new LearningSettings(0L, true);
    }
    try {
      long length =
          settingsFile.length();
      boolean withinLimit = false;
      if (length <= 8192L) {
        withinLimit = true;
      }
      if (!withinLimit) {
        throw new IllegalArgumentException("Failed requirement.");
      }
      CharsetDecoder decoder =
          Charsets.DEFAULT
              .newDecoder()
              .onMalformedInput(CodingErrorAction.REPORT)
              .onUnmappableCharacter(CodingErrorAction.REPORT);
      ByteBuffer buffer = ByteBuffer.wrap(FileUtils.readBytes(settingsFile));
      String s = decoder.decode(buffer).toString();
      JSONObject root = new JSONObject(s);
      if (!(root.getInt("formatVersion") == 1
              && root.get("enabled") instanceof Boolean)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
      boolean enabled = root.getBoolean("enabled");
      long revision = root.getLong("revision");
      LearningSettings settings =
          new LearningSettings(revision, enabled);

      // A stored revision must be positive; 0 occurs only as the default for a missing file.
      if (!(revision > 0)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
      return settings;
    } catch (IOException e) {
      Logger2.raiseIllegalState("LEARNING_STORAGE_UNAVAILABLE");
      return null;
    } catch (Exception e) {
      Logger2.raiseIllegalState("LEARNING_CONFIG_INVALID");
      return null;
    }
  }

  public LearningLock acquireLock() {
    try {
      LearningLock learningLock;
      RandomAccessFile lockFile;
      File dir = this.directory;
      this.checkSafePath(dir);
      if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
        Logger2.raiseIllegalState("LEARNING_STORAGE_UNAVAILABLE");
      } else {
        File lockFileArg = new File(dir, ".learning-runtime.lock");
        this.checkSafePath(lockFileArg);
        lockFile = new RandomAccessFile(lockFileArg, "rw");
        FileLock lock = null;
        FileChannel channel;
        try {
          channel = lockFile.getChannel();
          // tryLock does not wait: it returns null when another process holds the lock, and a
          // holder in this process raises OverlappingFileLockException, so both cases end as
          // LEARNING_DATA_IN_USE.
          lock = channel.tryLock();
        } catch (OverlappingFileLockException exception) {
          // The lock is already held within this process.
          lock = null;
        } catch (Exception exception) {
          lockFile.close();
          throw exception;
        }

        if (lock != null) {
          learningLock = new LearningLock(this, lockFile, lock);
          try {
            // Any pending clear is completed before the caller gets the lock; if that fails, the
            // lock is closed so it is not left held.
            learningLock.applyPendingClear();
            return learningLock;
          } catch (Exception exception) {
            learningLock.close();
            throw exception;
          }
        }

        lockFile.close();
        Logger2.raiseIllegalState("LEARNING_DATA_IN_USE");
      }

      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public Object withFileLock(jb.a_2 block) {
    synchronized (LOCK) {
      IOException exception;
      Object b;

      if (!this.directory.isDirectory() && !this.directory.mkdirs() && !this.directory.isDirectory()) {
        throw new IllegalStateException("LEARNING_STORAGE_UNAVAILABLE");
      }
      RandomAccessFile  file;
      FileLock lock;
      try {
        var fileForLock = new File(this.directory, "learning.lock");
        file = new RandomAccessFile(fileForLock, "rw");
        try {
          FileChannel channel = file.getChannel();
          // Blocks until other processes release learning.lock, a different file from the runtime
          // lock used by acquireLock.
          lock = channel.lock();
          try {
            b = block.b();
          } catch (Throwable blockError) {
            try {
              throw blockError;
            } catch (Throwable rethrown) {
              SdkHelper.closeQuietly(lock, blockError);
              throw rethrown;
            }
          }
          SdkHelper.closeQuietly(lock, null);
          try {
            file.close();
            return b;
          } catch (IOException e) {
            exception = e;
          }
        } catch (Throwable lockError) {
          try {
            throw lockError;
          } catch (Throwable rethrown) {
            DataUtils.closeWithSuppressed(file, lockError);
            throw rethrown;
          }
        }
      } catch (IOException e) {
        exception = e;
      }
      // Any IOException from opening, locking, running the block or closing ends here as
      // LEARNING_STORAGE_UNAVAILABLE; other throwables propagate unchanged.
      throw new IllegalStateException("LEARNING_STORAGE_UNAVAILABLE");
    }

  }

  /** Runs a read under the learning file lock, as withFileLock does. */
  public Object read(jb.a_2 block) {
    return withFileLock(new Action() {
      @Override
      public Object invoke() {
        return block.b();
      }
    });
  }

  // Rejects symbolic links and paths whose canonical form differs from the absolute one.
  public void checkSafePath(java.io.File file) {
    try {
      boolean isSymbolicLink;
      try {
        var path = file.getAbsolutePath();
        // lstat looks at the path itself without following a final link; ENOENT means nothing
        // exists there yet, which is allowed so that files about to be created can be checked.
        isSymbolicLink = OsConstants.S_ISLNK(Os.lstat(path).st_mode);

      } catch (ErrnoException exception) {
        if (exception.errno != OsConstants.ENOENT) {
          Logger2.raiseIllegalState("LEARNING_STORAGE_UNAVAILABLE");
          return;
        }
        isSymbolicLink = false;
      }
      // The canonical and absolute forms differ when an ancestor is a link or the path holds . or
      // .. segments, e.g. dir/../learning.json.
      if (isSymbolicLink || !Intrinsics.areEqual(file.getCanonicalFile(), file.getAbsoluteFile())) {
        Logger2.raiseIllegalState("LEARNING_UNSAFE_PATH");
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
