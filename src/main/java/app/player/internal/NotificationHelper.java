package app.player.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.keyboard.TextDrawableButton;

import com.ralvevia.cockpit_mobile.MainActivity;

import dev.octopus.ime.service.OctopusInputMethodService;

public abstract class NotificationHelper {
   /**
    * Returns null when no channel with this id exists.
    */
   public static NotificationChannel getSoundChannel(NotificationManager manager) {
      return manager.getNotificationChannel("im_messages_sound");
   }

   public static void disableVibration(NotificationChannel channel) {
      // Sound and vibration settings of an existing channel are under user control; changing them
      // here has effect only before the channel is created.
      channel.enableVibration(false);
   }

   public static void setLoudChannelDescription(NotificationChannel channel) {
      channel.setDescription("\u5c0f\u52a9\u624b\u6d88\u606f\u63d0\u9192\uff08\u6709\u58f0\u97f3\uff09");
   }

   public static NotificationChannel getSilentChannel(NotificationManager manager) {
      return manager.getNotificationChannel("im_messages_silent");
   }

   public static void setSilentChannelDescription(NotificationChannel channel) {
      channel.setDescription("\u5c0f\u52a9\u624b\u6d88\u606f\u63d0\u9192\uff08\u9759\u97f3\uff09");
   }

   public static void silenceChannel(NotificationChannel channel) {
      channel.setSound(null, null);
   }

   public static NotificationChannel getWoodChannel(NotificationManager manager) {
      return manager.getNotificationChannel("im_messages_wood_v1");
   }

   public static void deleteLegacyChannel(NotificationManager manager) {
      manager.deleteNotificationChannel("attendance_pilot_v1");
   }

   public static void revokeExternalPermission(Context context, Uri uri) {
      // Mode 1 is FLAG_GRANT_READ_URI_PERMISSION.
      context.revokeUriPermission("com.tencent.mm", uri, 1);
   }

   public static void disableAutofill(EditText text) {
      // Value 2 is IMPORTANT_FOR_AUTOFILL_NO.
      text.setImportantForAutofill(2);
   }

   public static void setAutoSizeText(TextView view) {
      // Sizes text from 9 to 17 in steps of 1; unit 2 is scaled pixels.
      view.setAutoSizeTextTypeUniformWithConfiguration(9, 17, 1, 2);
   }

   public static void startForegroundServiceCompat(MainActivity activity, Intent intent) {
      // The started service must then call startForeground promptly or the system stops it.
      activity.startForegroundService(intent);
   }

   public static void registerReceiverCompat(OctopusInputMethodService service, BroadcastReceiver receiver, IntentFilter filter) {
      // Flag 4 is RECEIVER_NOT_EXPORTED, so only this app's own broadcasts reach the receiver.
      service.registerReceiver(receiver, filter, 4);
   }

   public static void setMoreTooltip(TextDrawableButton button) {
      button.setTooltipText("\u66f4\u591a\u529f\u80fd");
   }
}
