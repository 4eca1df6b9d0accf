// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe (CameraPipe.CameraBackendConfig / bindings): the device
// info, the platform channel handler and the runtime config that the camera pipe is built with.
package pipe;

public class CameraBindings {
    public app.util.DeviceInfo deviceInfo;
    public app.platform2.PlatformChannelHandler channelHandler;
    public app.util3.RuntimeConfig config;

    public CameraBindings(app.util.DeviceInfo deviceInfo, app.platform2.PlatformChannelHandler channelHandler, app.util3.RuntimeConfig config) {
        this.deviceInfo = deviceInfo;
        this.channelHandler = channelHandler;
        this.config = config;
    }
}
