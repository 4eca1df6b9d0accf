// Stand-in for the record plugin's AudioEncoder enum (the app names it app.audio2.AudioCodec): the
// encoders Dart can ask for, by their Dart names.
package app.audio2;

public enum AudioCodec {
    AacLc("aacLc"),
    AacEld("aacEld"),
    AacHe("aacHe"),
    AmrNb("amrNb"),
    AmrWb("amrWb"),
    Flac("flac"),
    Pcm16bits("pcm16bits"),
    Opus("opus"),
    Wav("wav");

    public static final db.a_2 entries = new db.a_2(values());

    public final String codecName;

    AudioCodec(String codecName) {
        this.codecName = codecName;
    }
}
