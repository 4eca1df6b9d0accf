// Stand-in for audioplayers' Player interface (the app names it app.player.Player): what the plugin
// asks of one native player.
package app.player;

import app.playback.AudioContext;
import app.source.Attachable;

public interface Player {
    Integer getDuration();

    Integer getPosition();

    boolean hasNoDuration();

    void setVolume(float leftVolume, float rightVolume);

    void setPlaybackSpeed(float speed);

    void setLooping(boolean looping);

    void configureAudio(AudioContext audioContext);

    void attachTo(Attachable source);

    void prepare();

    void start();

    void pause();

    void stopPlayback();

    void seekTo(int position);

    void reset();

    void release();
}
