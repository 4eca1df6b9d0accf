/*
 * Wraps another image reader and counts the images it hands out. Each acquire wraps a non-null
 * image in a TrackedImage, increments openImages and attaches the shared closeCallback.
 * closeWhenDone sets closing, clears the delegate's listener and closes at once only when the
 * count is zero. Every method locks the same object, so the counter, the flag and calls to the
 * delegate do not interleave.
 */
package app.analysis;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.config.ImageAvailableListener;
import app.config.ImageReaderSource;

/**
 * Wraps an image reader and counts the images handed out, so it can close once all of them are released.
 */
public final class GuardedImageReader implements ImageReaderSource {
    public FrameListener listener;
    public final Object lock = new Object();
    public int openImages = 0;
    public boolean closing = false;
    /**
     * One callback instance is attached to every tracked image and is built with this reader.
     */
    public final ImageCloseCallback closeCallback = new ImageCloseCallback(1, this);
    public final ImageReaderSource delegate;
    /**
     * Captured once from the delegate at construction. close() releases this surface, not a later
     * getSurface() result.
     */
    public final Surface surface;

    public GuardedImageReader(ImageReaderSource delegate) {
        this.delegate = delegate;
        surface = delegate.getSurface();
    }

    public final void closeWhenDone() {
        synchronized (lock) {
            closing = true;
            delegate.clearOnImageAvailableListener();
            // While images are still counted as open, close is deferred and closing stays true.
            if (openImages == 0) {
                close();
            }
        }
    }

    @Override
    public final ImageFrame acquireLatestImage() {
        synchronized (lock) {
            // A null from the delegate is returned as null and leaves the count unchanged.
            ImageFrame image = delegate.acquireLatestImage();
            ForwardingImage tracked;
            if (image != null) {
                openImages++;
                tracked = new TrackedImage(image);
                tracked.addCloseListener(closeCallback);
            } else {
                tracked = null;
            }
            return tracked;
        }
    }

    @Override
    public final void close() {
        synchronized (lock) {
            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
            }
            delegate.close();
        }
    }

    @Override
    public final int getImageFormat() {
        synchronized (lock) {
            return delegate.getImageFormat();
        }
    }

    @Override
    public final void clearOnImageAvailableListener() {
        synchronized (lock) {
            delegate.clearOnImageAvailableListener();
        }
    }

    @Override
    public final int getHeight() {
        synchronized (lock) {
            return delegate.getHeight();
        }
    }

    @Override
    public final Surface getSurface() {
        synchronized (lock) {
            return delegate.getSurface();
        }
    }

    @Override
    public final int getWidth() {
        synchronized (lock) {
            return delegate.getWidth();
        }
    }

    @Override
    public final void setOnImageAvailableListener(ImageAvailableListener imageListener, Executor executor) {
        synchronized (lock) {
            // The listener is wrapped in a ListenerAdapter that also holds this reader, so the
            // delegate calls back through the wrapper.
            delegate.setOnImageAvailableListener(new ListenerAdapter(0, this, imageListener), executor);
        }
    }

    @Override
    public final int getMaxImages() {
        synchronized (lock) {
            return delegate.getMaxImages();
        }
    }

    @Override
    public final ImageFrame acquireNextImage() {
        synchronized (lock) {
            ImageFrame image = delegate.acquireNextImage();
            ForwardingImage tracked;
            if (image != null) {
                openImages++;
                tracked = new TrackedImage(image);
                tracked.addCloseListener(closeCallback);
            } else {
                tracked = null;
            }
            return tracked;
        }
    }
}
