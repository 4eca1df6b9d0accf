// Stand-in for audioplayers' plugin logger as the sound pool manager uses it (the app names it
// app.audio.SoundLogger): a message for the Dart side's log stream.
package app.audio;

public interface SoundLogger {
    void log(String message);
}
