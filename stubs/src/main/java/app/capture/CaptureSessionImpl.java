// Stand-in for CameraX's synchronized capture session: a session with no camera behind it. Requests
// are refused and closing it only marks it closed.
package app.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.view.Surface;
import java.util.List;

/**
 * Acts as a capture session with no camera behind it: getDevice gives null, every capture or
 * repeating request throws IllegalStateException, other calls do nothing, and close only sets the
 * flag that isClosed reports.
 */
public class CaptureSessionImpl extends CameraCaptureSession {
    private volatile boolean closed;

    public boolean isClosed() {
        return closed;
    }

    @Override
    public CameraDevice getDevice() {
        return null;
    }

    @Override
    public void prepare(Surface surface) {
    }

    @Override
    public void prepare(int maxCount, Surface surface) {
    }

    @Override
    public void tearDown(Surface surface) {
    }

    @Override
    public void finalizeOutputConfigurations(List<OutputConfiguration> outputConfigs) {
    }

    @Override
    public int capture(CaptureRequest request, CaptureCallback listener, Handler handler) {
        throw new IllegalStateException("no camera session");
    }

    @Override
    public int captureBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) {
        throw new IllegalStateException("no camera session");
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, CaptureCallback listener, Handler handler) {
        throw new IllegalStateException("no camera session");
    }

    @Override
    public int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) {
        throw new IllegalStateException("no camera session");
    }

    @Override
    public void stopRepeating() {
    }

    @Override
    public void abortCaptures() {
    }

    @Override
    public boolean isReprocessable() {
        return false;
    }

    @Override
    public Surface getInputSurface() {
        return null;
    }

    @Override
    public void close() {
        closed = true;
    }
}
