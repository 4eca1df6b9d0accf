// Stand-in for the future callback CameraX's processor node registers on an output surface future.
package app.futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onSurfaceError(Throwable error);
}
