// Stand-in for camera_android_camerax's pigeon result of a capture (the app names it
// app.bridge.ResultHandle): the Dart side's reply, given the saved path or image, or the error.
package app.bridge;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ResultHandle {
    public final BasicMessageChannel.Reply<Object> reply;

    public ResultHandle(BasicMessageChannel.Reply<Object> reply) {
        this.reply = reply;
    }
}
