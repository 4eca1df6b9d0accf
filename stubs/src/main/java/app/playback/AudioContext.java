// Stand-in for audioplayers' AudioContextAndroid as the player applies it: the attributes to set on
// the MediaPlayer and whether to hold a wake lock while playing.
package app.playback;

import android.media.AudioAttributes;

public final class AudioContext implements app.audio.SoundAttributes {
    public final boolean stayAwake;
    public final int usageType;
    public final int contentType;

    public AudioContext(boolean stayAwake, int usageType, int contentType) {
        this.stayAwake = stayAwake;
        this.usageType = usageType;
        this.contentType = contentType;
    }

    public AudioAttributes buildAttributes() {
        return new AudioAttributes.Builder().setUsage(usageType).setContentType(contentType).build();
    }

    /** buildAttributes under the name the sound pool cache uses. */
    @Override
    public AudioAttributes attributes() {
        return buildAttributes();
    }
}
