/*
 * Collects AutoCloseable resources so they can all be released together. register adds a resource
 * while the registry is open, and close shuts it under the same lock, takes a snapshot of the list
 * and closes each entry outside the lock. A resource registered after close is closed at once
 * instead of being kept.
 */
package app.core;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import app.state.Logger2;
import app.text.StringFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class CloseableRegistry implements AutoCloseable {
  public final ArrayList resources;
  /**
   * Written only under the lock; volatile lets unlocked readers see the shut state.
   */
  public volatile boolean open;

  public CloseableRegistry() {
    this.resources = new ArrayList<>();
    this.open = true;
  }

  /** Keeps the closeable until this registry closes, or closes it at once if that already happened. */
  public void register(AutoCloseable closeable) {
    boolean registered;
    synchronized (this) {
      if (open) {
        resources.add(closeable);
        registered = true;
      } else {
        registered = false;
      }
    }
    // Closing happens outside the synchronized block, so a slow close does not hold up other
    // register or close calls.
    if (registered) return;

    if (closeable instanceof AutoCloseable) {
      try {
        closeable.close();
      } catch (Throwable passThrough) {
        // A failure from close reaches the caller unchanged through sneakyThrow, even when it is a
        // checked exception.
        throw sneakyThrow(passThrough);
      }
    } else if (closeable instanceof ExecutorService) {
      ExecutorService executor = (ExecutorService) closeable;
      if (executor != ForkJoinPool.commonPool() && !executor.isTerminated()) {
        executor.shutdown();
        boolean terminated = false;
        boolean interrupted = false;
        while (!terminated) {
          try {
            terminated = executor.awaitTermination(1, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!interrupted) {
              executor.shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) Thread.currentThread().interrupt();
      }
    } else if (closeable instanceof TypedArray) {
      ((TypedArray) closeable).recycle();
    } else if (closeable instanceof MediaMetadataRetriever) {
      try {
        ((MediaMetadataRetriever) closeable).release();
      } catch (java.io.IOException e) {
        throw sneakyThrow(e);
      }
    } else if (closeable instanceof MediaDrm) {
      ((MediaDrm) closeable).release();
    } else {
      Logger2.unsupported();
      return;
    }
    Logger2.log("PUBLIC_PHRASE_PAGE_RETIRED");
  }

  @Override
  public void close() {
    List snapshot;
    synchronized (this) {
      // Clearing open in the same block that takes the snapshot means every registration lands
      // either in this snapshot or in the immediate-close path, never in neither.
      open = false;
      snapshot = xa.k_2.C0(resources);
      // Clearing the list makes a second close run over an empty snapshot.
      resources.clear();
    }
    Iterator iterator = snapshot.iterator();
    while (iterator.hasNext()) {
      AutoCloseable closeable = (AutoCloseable) iterator.next();
      // Each failure is swallowed so that one bad resource does not stop the rest from being
      // closed.
      try {
        StringFormat.closeResource(closeable);
      } catch (Throwable ignored) {
      }
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The declared RuntimeException return type lets callers write throw sneakyThrow(...); the
    // method itself never returns normally.
    throw (T) thrown;
  }
}
