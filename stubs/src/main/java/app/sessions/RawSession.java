// Stand-in for the record plugin's PassthroughEncoder (the app names it app.sessions.RawSession): PCM is
// written as it comes, to the file named in the config (behind a WAV header for the wav encoder) or to
// the listener's stream when no path is set.
package app.sessions;

import android.media.MediaFormat;

import app.audio2.AudioCodec;
import app.audio2.AudioRecordConfig;
import app.encoder.Encoder;
import app.encoder.EncoderListener;
import app.octopus.util.OctopusUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * start truncates the file and, for wav, reserves 44 zero bytes. encode appends PCM and counts its
 * bytes, and stop writes that count into the header before closing, taking samples as 16-bit. With
 * no path, encode streams to the listener and stop does nothing; release only calls stop.
 */
public class RawSession implements Encoder {
    private final AudioRecordConfig config;
    private final MediaFormat format;
    private final EncoderListener listener;
    private final boolean wav;
    private RandomAccessFile file;
    private long dataLength;

    public RawSession(AudioRecordConfig config, OctopusUtils module, MediaFormat format, EncoderListener listener) {
        this.config = config;
        this.format = format;
        this.listener = listener;
        this.wav = config.codec == AudioCodec.Wav;
    }

    @Override
    public void start() throws IOException {
        if (config.name == null) {
            return;
        }
        file = new RandomAccessFile(config.name, "rw");
        file.setLength(0);
        if (wav) {
            file.write(new byte[44]);
        }
    }

    @Override
    public void encode(byte[] pcm) throws IOException {
        if (file == null) {
            listener.onEncoderStream(pcm);
            return;
        }
        file.write(pcm);
        dataLength += pcm.length;
    }

    @Override
    public void stop() {
        if (file == null) {
            return;
        }
        try {
            if (wav) {
                writeWavHeader();
            }
            file.close();
        } catch (IOException e) {
            listener.onEncoderFailure(e);
        }
        file = null;
    }

    @Override
    public void release() {
        stop();
    }

    private void writeWavHeader() throws IOException {
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int byteRate = sampleRate * channels * 2;
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength))
                .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(sampleRate).putInt(byteRate).putShort((short) (channels * 2))
                .putShort((short) 16).put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                .putInt((int) dataLength);
        file.seek(0);
        file.write(header.array());
    }
}
