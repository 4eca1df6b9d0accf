/*
 * Owns one ImageCache, created once with each holder.
 */
package app.worker;

import images.ImageCache;

public final class WorkerHolder {
    public final ImageCache worker;

    public WorkerHolder() {
        super();
        this.worker = new ImageCache(18);
    }
}
