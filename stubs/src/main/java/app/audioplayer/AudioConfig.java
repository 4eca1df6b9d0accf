// Stand-in for audioplayers' AudioContextAndroid (the app names it app.audioplayer.AudioConfig): the
// audio settings Dart sets for a player.
package app.audioplayer;

import android.media.AudioAttributes;

public final class AudioConfig {
    public final boolean isSpeakerphoneOn;
    public final boolean stayAwake;
    public final int contentType;
    public final int usageType;
    public final int audioFocus;
    public final int audioMode;

    public AudioConfig(boolean isSpeakerphoneOn, boolean stayAwake, int contentType, int usageType, int audioFocus,
            int audioMode) {
        this.isSpeakerphoneOn = isSpeakerphoneOn;
        this.stayAwake = stayAwake;
        this.contentType = contentType;
        this.usageType = usageType;
        this.audioFocus = audioFocus;
        this.audioMode = audioMode;
    }

    public AudioAttributes buildAttributes() {
        return new AudioAttributes.Builder().setUsage(usageType).setContentType(contentType).build();
    }
}
