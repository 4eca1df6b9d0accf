/*
 * Gathers small platform helpers together with the notification-sound logic for chat messages.
 * ensureNotificationChannel creates the loud message channel once, seeding it from an existing
 * sound channel when there is one, and recreates the silent channel on every call.
 * getNotificationSoundUri decides from ringer mode, volume, permission, interruption filter and
 * channel state whether a message sound should play, and which URI to use. The static player,
 * pendingRunnable and mainHandler hold the single in-flight MediaPlayer and its posted task;
 * releasePlayer tears both down and is called by the playback listeners.
 */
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
import android.app.NotificationChannelGroup;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.ralvevia.bazhuayu.R;
import app.lang.Equality;
import n1.NotificationManagerCompat;
import app.setup.ChannelInitializer;
import app.state.DispatchTask;

public abstract class NotificationHelper {

    /**
     * Channel ids are fixed strings, and the builders below must use the same ids, or
     * notifications target a channel that was never created.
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
     * The caller supplies the importance so the new channel can inherit the level of an older
     * sound channel.
     */
    public static NotificationChannel createMessageChannel(int n) {
        return new NotificationChannel("im_messages_wood_v1", "消息提醒", n);
    }



    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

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


    /**
     * Returns null whenever no message sound should play: the ringer is not in normal mode, the
     * notification stream is at volume 0, notifications are disabled for the app, or the
     * interruption filter is anything other than ALL. Otherwise it returns the loud channel's
     * sound, which may itself be null.
     */
    public static Uri getNotificationSoundUri(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(AudioManager.class);

        if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return null;
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) return null;

        NotificationManagerCompat compat = new NotificationManagerCompat(context);
        if (!compat.a.areNotificationsEnabled()) return null;

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm.getCurrentInterruptionFilter()
                != NotificationManager.INTERRUPTION_FILTER_ALL) return null;

        // Pre-Oreo: no channels, so use the bundled sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return getDefaultSoundUri(context);
        }

        // From API 26 on, the channel decides. A missing channel, or importance below DEFAULT,
        // cannot make a sound; for example, a channel lowered to LOW returns null here.
        NotificationChannel woodChannel = app.player.internal.NotificationHelper.getWoodChannel(nm);
        if (woodChannel == null
                || woodChannel.getImportance() < NotificationManager.IMPORTANCE_DEFAULT) {
            // No channel loud enough to play a sound.
            return null;
        }
        // A blocked channel group silences the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && woodChannel.getGroup() != null) {
            NotificationChannelGroup group = nm.getNotificationChannelGroup(woodChannel.getGroup());
            if (group != null && group.isBlocked()) return null;
        }

        // The channel's current sound; null when the channel is silent.
        return woodChannel.getSound();
    }

    /**
     * The bundled message sound.
     */
    public static Uri getDefaultSoundUri(Context context) {
        String res = context.getResources().getResourceEntryName(R.raw.octopus_message);
        return Uri.parse("android.resource"
                + "://" + context.getPackageName()
                + "/raw"
                + "/" + res);
    }

    /**
     * Must run before message notifications are posted on API 26 and above. Below that, channels
     * do not exist and the method returns at once.
     */
    public static void ensureNotificationChannel(Context context2) {
        Context context = (Context) context2;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager nm = context.getSystemService(NotificationManager.class);

        // The loud channel is created only when absent, because the app cannot change settings
        // such as the sound once a channel exists.
        if (app.player.internal.NotificationHelper.getWoodChannel(nm) == null) {
            // Copy settings from the existing sound channel if there is one;
            // otherwise the defaults below apply.
            NotificationChannel soundOrigin = app.player.internal.NotificationHelper.getSoundChannel(nm);
            int initialImportance = soundOrigin != null
                    ? soundOrigin.getImportance()
                    : NotificationManager.IMPORTANCE_DEFAULT;
            ChannelInitializer.prepare();
            NotificationChannel loud = createMessageChannel(initialImportance);
            app.player.internal.NotificationHelper.setLoudChannelDescription(loud);

            // A sound counts as custom when it was explicitly set (hasUserSetSound needs API 30)
            // or when it differs from the system default URI. For example, an old channel with a
            // null sound counts as custom, so the new channel is silent too. Otherwise the bundled
            // sound is used with notification sonification attributes.
            boolean respectUserSound = soundOrigin != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && soundOrigin.hasUserSetSound();
            boolean treatAsCustom = respectUserSound
                    || (soundOrigin != null
                        && !Equality.areEqual(soundOrigin.getSound(),
                                Settings.System.DEFAULT_NOTIFICATION_URI));

            AudioAttributes attrs = treatAsCustom
                    ? soundOrigin.getAudioAttributes()
                    : new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
            Uri soundUri = treatAsCustom
                    ? soundOrigin.getSound()
                    : getDefaultSoundUri(context);
            loud.setSound(soundUri, attrs);

            // With no older channel, the platform defaults stay in place for badge, lock-screen
            // visibility, lights and vibration.
            if (soundOrigin != null) {
                loud.setShowBadge(soundOrigin.canShowBadge());
                loud.setLockscreenVisibility(soundOrigin.getLockscreenVisibility());
                setChannelGroup(soundOrigin.getGroup(), loud);
                loud.setBypassDnd(soundOrigin.canBypassDnd());
                loud.enableLights(soundOrigin.shouldShowLights());
                loud.setLightColor(soundOrigin.getLightColor());
                loud.setVibrationPattern(soundOrigin.getVibrationPattern());
                loud.enableVibration(soundOrigin.shouldVibrate());
            }

            nm.createNotificationChannel(loud);
        }

        // Create or update the silent channel on every call.
        ChannelInitializer.prepare();
        NotificationChannel silent = createSilentMessageChannel();
        app.player.internal.NotificationHelper.setSilentChannelDescription(silent);
        app.player.internal.NotificationHelper.silenceChannel(silent);
        app.player.internal.NotificationHelper.disableVibration(silent);
        nm.createNotificationChannel(silent);
    }

    /**
     * Holds the one MediaPlayer that is preparing or playing a message sound, or null. Listeners
     * compare against it to ignore callbacks from a player that has been replaced or released.
     */
    public static MediaPlayer player;

    /**
     * Holds a task posted on mainHandler, which releasePlayer removes so that it does not run
     * after a release.
     */
    public static DispatchTask pendingRunnable;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Clears the shared fields before releasing, so callbacks that arrive later see a different
     * player and return early. The listeners are detached before release(). A second call finds
     * both fields null and does nothing.
     */
    public static void releasePlayer() {
        DispatchTask pending = pendingRunnable;
        if (pending != null) mainHandler.removeCallbacks(pending);
        pendingRunnable = null;

        MediaPlayer mp = player;
        player = null;
        if (mp == null) return;
        mp.setOnPreparedListener(null);
        mp.setOnCompletionListener(null);
        mp.setOnErrorListener(null);
        mp.release();
    }
}
