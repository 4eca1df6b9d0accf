package app.bridge3;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ralvevia.bazhuayu.R;

import app.channels.NotificationChannelOps;
import app.lang.Equality;
import app.notify.NotificationManagerWrapper;
import app.setup.ChannelInitializer;
import app.state.DispatchTask;

/**
 * Static helpers for the app's notification channels and one shared MediaPlayer. No instance state
 * exists.
 */
public abstract class NotificationHelper {

    /**
     * Returns the sound a notification would play right now, or null if anything keeps it silent.
     * That covers a ringer that is not normal, a zero notification volume, disabled notifications,
     * Do Not Disturb filtering, and a wood channel that is too quiet or sits in a blocked group.
     */
    public static Uri getNotificationSoundUri(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(AudioManager.class);

        if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return null;
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) return null;

        NotificationManagerWrapper compat = new NotificationManagerWrapper(context);
        if (!compat.notificationManager.areNotificationsEnabled()) return null;

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Every filter other than ALL counts as silent here, including priority-only and
        // alarms-only.
        if (nm.getCurrentInterruptionFilter()
                != NotificationManager.INTERRUPTION_FILTER_ALL) return null;

        // Pre-Oreo: no channels, so use the bundled sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return getDefaultSoundUri(context);
        }

        NotificationChannel woodChannel = NotificationChannelOps.getWoodChannel(nm);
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
     * Creates the loud channel only when it is absent, so later user edits to it are never
     * overwritten. Does nothing before Oreo.
     */
    public static void ensureNotificationChannel(Context context2) {
        Context context = (Context) context2;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager nm = context.getSystemService(NotificationManager.class);

        if (NotificationChannelOps.getWoodChannel(nm) == null) {
            // Copy settings from the existing sound channel if there is one;
            // otherwise the defaults below apply.
            NotificationChannel soundOrigin = NotificationChannelOps.getSoundChannel(nm);
            int initialImportance = soundOrigin != null
                    ? soundOrigin.getImportance()
                    : NotificationManager.IMPORTANCE_DEFAULT;
            ChannelInitializer.prepare();
            NotificationChannel loud = ChannelCompat.createLoudChannel(initialImportance);
            NotificationChannelOps.setLoudChannelDescription(loud);

            // hasUserSetSound exists only from Android 11 (R), hence the version guard.
            boolean respectUserSound = soundOrigin != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && soundOrigin.hasUserSetSound();
            // A sound origin whose sound differs from the system default notification URI is
            // treated as custom too.
            boolean treatAsCustom = respectUserSound
                    || (soundOrigin != null
                        && !Equality.areEqual(soundOrigin.getSound(),
                                Settings.System.DEFAULT_NOTIFICATION_URI));

            // treatAsCustom can be true only when soundOrigin is non-null, so this dereference
            // cannot fail.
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

            // The remaining settings are copied only from an existing sound channel. Otherwise the
            // new channel keeps its platform defaults.
            if (soundOrigin != null) {
                loud.setShowBadge(soundOrigin.canShowBadge());
                loud.setLockscreenVisibility(soundOrigin.getLockscreenVisibility());
                ChannelCompat.setChannelGroup(soundOrigin.getGroup(), loud);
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
        // Re-creating an existing channel updates only the fields the platform lets an app change,
        // such as name and description.
        NotificationChannel silent = ChannelCompat.createSilentChannel();
        NotificationChannelOps.setSilentChannelDescription(silent);
        NotificationChannelOps.silenceChannel(silent);
        NotificationChannelOps.disableVibration(silent);
        nm.createNotificationChannel(silent);
    }

    public static MediaPlayer player;

    public static DispatchTask pendingRunnable;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fields are cleared before release, so a second call does nothing. Listeners are detached
     * first so no callback reaches a released player.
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
