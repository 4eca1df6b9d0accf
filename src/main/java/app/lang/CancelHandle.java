// The cancel handle of a scheduled image download (the app names it app.lang.CancelHandle): cancel()
// stops the download if it has not finished.
package app.lang;

public interface CancelHandle {
    void cancel();
}
