/*
 * Callback interface through which analysis hands back a resulting image frame.
 */
package app.analysis;

public interface ResultListener {
    void onResult(ImageFrame imageProxy);
}
