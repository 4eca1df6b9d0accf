/*
 * Wraps single Android framework calls in static methods that take the receiver object as their
 * first argument. None of them holds state or adds checks, and each forwards its arguments
 * unchanged except where a fixed value is supplied. The helpers cover audio recording, media track
 * metrics, input connections, notifications, audio routing and surface transactions.
 */
package app.audio;

import android.app.Notification;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.SurroundingText;

public abstract class AudioCompat {
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * The int is forwarded as the builder's track type.
     */
    public static TrackChangeEvent.Builder createTrackChangeBuilder(int circuit) {
        return new TrackChangeEvent.Builder(circuit);
    }

    public static SurroundingText getSurroundingText(InputConnection connection) {
        // Asks for up to 512 characters before and 512 after the selection; flags 0 requests no
        // styled text.
        return connection.getSurroundingText(512, 512, 0);
    }

    public static void setPictureDescription(Notification.BigPictureStyle bigPictureStyle, String string) {
        bigPictureStyle.setContentDescription(string);
    }

    public static void setCommunicationDevice(AudioManager audioManager, AudioDeviceInfo audioDeviceInfo) {
        audioManager.setCommunicationDevice(audioDeviceInfo);
    }

    public static void resetTrackState(TrackChangeEvent.Builder builder) {
        // Always passes state 0, whatever state the builder held before.
        builder.setTrackState(0);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    /**
     * The transaction is applied with the next frame of the attached view hierarchy; the returned
     * boolean is dropped.
     */
    public static void applyOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
