// Stand-in for camera_android_camerax's capture result helpers (the app names them
// app.bridge.OrderCallback): the saved file's path or the captured image as a success reply, a failure
// as a pigeon error reply.
package app.bridge;

import java.util.Collections;

public final class OrderCallback {
    private OrderCallback() {
    }

    public static void success(Object result, ResultHandle handle) {
        handle.reply.reply(Collections.singletonList(result));
    }

    public static void failure(Throwable error, ResultHandle handle) {
        handle.reply.reply(ia.v_2.wrapError(error));
    }
}
