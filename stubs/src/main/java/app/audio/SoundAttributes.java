// Stand-in for audioplayers' AudioContextAndroid as the sound pool cache keys it (the app names it
// app.audio.SoundAttributes): the audio attributes of a pool; app.playback.AudioContext implements it.
package app.audio;

import android.media.AudioAttributes;

public interface SoundAttributes {
    AudioAttributes attributes();
}
