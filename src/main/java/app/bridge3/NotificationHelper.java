package app.bridge3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;
import android.view.View;

import com.ralvevia.cockpit_mobile.TingjiRecordingService;
import com.ralvevia.cockpit_mobile.TingjiUploadService;

import app.view.AutofillTarget;

/**
 * Every wrapped call needs API 26 or later, so callers must check the SDK level first.
 */
public abstract class NotificationHelper {

    /**
     * The system keeps a channel per id after first creation. A new id creates a separate channel;
     * a later importance change for an existing id is ignored.
     */
    public static NotificationChannel createRecordingChannel() {
        return new NotificationChannel("tingji-recording", "示例听写录音", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createUploadChannel() {
        return new NotificationChannel("tingji-upload", "示例听写上传", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder recordingNotificationBuilder(TingjiRecordingService s) {
        return new Notification.Builder(s, "tingji-recording");
    }

    public static Notification.Builder uploadNotificationBuilder(TingjiUploadService s) {
        return new Notification.Builder(s, "tingji-upload");
    }


    public static NotificationChannel createSilentMessageChannel() {
        return new NotificationChannel("im_messages_silent", "消息提醒（静音）",
                NotificationManager.IMPORTANCE_DEFAULT);
    }
    /**
     * Importance is taken only when the channel is first created; the user's setting wins
     * afterward.
     */
    public static NotificationChannel createMessageChannel(int n) {
        return new NotificationChannel("im_messages_wood_v1", "消息提醒", n);
    }



    /**
     * The notification shows only if a channel with this id already exists.
     */
    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    /**
     * The started service must call startForeground within the platform time limit or the app is
     * stopped.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setChannelGroup(String group, NotificationChannel channel) {
        channel.setGroup(group);
    }

    public static void enableAutofill(AutofillTarget view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void doNothing() {
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }
}
