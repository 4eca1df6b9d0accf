// Stand-in for wakelock_plus's pigeon host API WakelockPlusApi (the app names it unnamed.MethodHandler):
// the call a plugin serves, and KEEP_SCREEN_ON, the API's channel set that ChannelBinder.bind sets up.
package unnamed;

import app.errors.ActivityUnavailableException;

public interface MethodHandler {
    ChannelBinder.Api KEEP_SCREEN_ON = new ChannelBinder.Api(
            "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.");

    void setKeepScreenOn(MethodCall enabled) throws ActivityUnavailableException;
}
