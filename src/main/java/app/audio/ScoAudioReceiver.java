/*
 * Tracks Bluetooth SCO audio for one Context. The constructor prepares an IntentFilter for SCO
 * state broadcasts, but it never registers itself, so the caller must register it with that
 * filter. The devices set is filled and drained by AudioDeviceListener in mode 0. The callback
 * fires at most once per instance, on the first connected state.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.events.Callback;

import java.util.HashSet;

public final class ScoAudioReceiver extends BroadcastReceiver {
    public Callback callback;
    public final Context context;
    /**
     * Latched to true on the first connected broadcast; nothing in this class sets it back.
     */
    public boolean scoConnected;
    public boolean scoPending;
    public final IntentFilter filter;
    public final AudioManager audioManager;
    public final HashSet devices;
    /**
     * The mode 0 AudioDeviceListener pointed at this receiver.
     */
    public AudioDeviceListener deviceCallback;

    public ScoAudioReceiver(Context context) {
        context.getClass();
        this.context = context;
        this.filter = new IntentFilter();
        // "audio" is the AudioManager system service name; a null result throws at getClass before
        // the cast.
        Object systemService = context.getSystemService("audio");
        systemService.getClass();
        this.audioManager = (AudioManager) systemService;
        this.devices = new HashSet();
        this.filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // A missing extra yields -1, which fails the connected check below.
        int scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
        // Notify once, on the first connected SCO state
        if (scoState != 0 && scoState == 1 && !this.scoConnected) {
            this.scoConnected = true;
            Callback cb = this.callback;
            // With no callback set, the latch is still set, so a callback attached later is not
            // told about this connection.
            if (cb != null) {
                ((jb.a_2) cb.action).b();
            }
        }
    }
}
