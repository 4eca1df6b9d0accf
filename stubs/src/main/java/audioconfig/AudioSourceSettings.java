// Stand-in for CameraX's audio source settings and their builder (androidx.camera.video internals,
// not served on Maven Central). Keeps the five values the default audio resolver sets: source,
// source format, channel count, capture and encode sample rate.
package audioconfig;

public final class AudioSourceSettings {
    public final int source;
    public final int format;
    public final int channels;
    public final int captureRate;
    public final int encodeRate;

    public AudioSourceSettings(int source, int format, int channels, int captureRate, int encodeRate) {
        this.source = source;
        this.format = format;
        this.channels = channels;
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }

    @Override
    public String toString() {
        return "AudioSourceSettings{source=" + source + ", format=" + format + ", channels=" + channels
                + ", captureRate=" + captureRate + ", encodeRate=" + encodeRate + "}";
    }

    public static final class Builder {
        public Integer source;
        /** The source format. */
        public Integer value;
        public Integer channels;
        public Integer captureRate;
        public Integer encodeRate;

        public AudioSourceSettings build() {
            if (source == null || value == null || channels == null || captureRate == null || encodeRate == null) {
                throw new IllegalStateException("Missing required audio settings");
            }
            return new AudioSourceSettings(source, value, channels, captureRate, encodeRate);
        }
    }
}
