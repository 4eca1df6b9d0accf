// Stand-in for the record plugin's MediaCodec encoder (the app names it app.sessions.CodecSession):
// PCM goes through the named MediaCodec encoder; the encoded samples go into a MediaMuxer file at the
// config's path (MPEG-4 for AAC, OGG for Opus, 3GPP for AMR) or, without a path, to the listener's stream.
package app.sessions;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.audio2.AudioRecordConfig;
import app.encoder.Encoder;
import app.encoder.EncoderListener;
import app.octopus.util.OctopusUtils;

import java.nio.ByteBuffer;

/**
 * start must run before encode, stop or release use the codec. encode queues each PCM chunk at a
 * running presentation time and drains without waiting. stop queues an empty end-of-stream buffer
 * and drains with a 10 ms wait per dequeue. The muxer gets its one track only when the codec
 * reports its output format, and samples are written only after that. release, which stop calls,
 * nulls both objects, so a second stop returns at once.
 */
public class CodecSession implements Encoder {
    private final AudioRecordConfig config;
    private final OctopusUtils module;
    private final MediaFormat format;
    private final EncoderListener listener;
    private final String codecName;
    private MediaCodec codec;
    private MediaMuxer muxer;
    private int track = -1;
    private long presentationUs;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public CodecSession(AudioRecordConfig config, OctopusUtils module, MediaFormat format, EncoderListener listener,
            String codecName) {
        this.config = config;
        this.module = module;
        this.format = format;
        this.listener = listener;
        this.codecName = codecName;
    }

    @Override
    public void start() throws Exception {
        codec = MediaCodec.createByCodecName(codecName);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        if (config.name != null) {
            String mime = module.getMimeType();
            int container = mime.equals(MediaFormat.MIMETYPE_AUDIO_OPUS) ? MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG
                    : mime.startsWith("audio/3gpp") || mime.equals(MediaFormat.MIMETYPE_AUDIO_AMR_WB)
                    ? MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP : MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
            muxer = new MediaMuxer(config.name, container);
        }
    }

    @Override
    public void encode(byte[] pcm) {
        int index = codec.dequeueInputBuffer(10000);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(pcm, 0, Math.min(pcm.length, input.remaining()));
            codec.queueInputBuffer(index, 0, Math.min(pcm.length, input.capacity()), presentationUs, 0);
            int bytesPerFrame = 2 * Math.max(1, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            presentationUs += 1000000L * (pcm.length / bytesPerFrame) / format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        drain(false);
    }

    private void drain(boolean endOfStream) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxer != null) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                }
                continue;
            }
            if (index < 0) {
                return;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                if (muxer != null && track >= 0) {
                    muxer.writeSampleData(track, output, info);
                } else if (muxer == null) {
                    byte[] bytes = new byte[info.size];
                    output.position(info.offset);
                    output.get(bytes);
                    listener.onEncoderStream(bytes);
                }
            }
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }

    @Override
    public void stop() {
        if (codec == null) {
            return;
        }
        try {
            int index = codec.dequeueInputBuffer(10000);
            if (index >= 0) {
                codec.queueInputBuffer(index, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            }
            codec.stop();
            if (muxer != null && track >= 0) {
                muxer.stop();
            }
        } catch (RuntimeException e) {
            listener.onEncoderFailure(e);
        }
        release();
    }

    @Override
    public void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (RuntimeException ignored) {
                // a muxer that never started has nothing to write
            }
            muxer = null;
        }
    }
}
