/*
 * Writes one encoded output buffer to the muxer held by the session's parser when invoked. It
 * first passes the parser's flag a to m.b_2.E. It then builds a v4.c_2 sample descriptor from the
 * buffer info and hands it to the muxer with the buffer index. It returns Unit after the write, or
 * null once a v4.h_2 thrown by the muxer has been passed to s_2.r.
 */
package app.capture;

import android.media.MediaCodec;

import androidx.lifecycle.s_2;

import app.http.HandoffParser;

import java.nio.ByteBuffer;

import jb.Function0;

import wa.Unit;

public final class BufferWriteTask implements Function0 {
    public final b.CandidateAdapter session;
    public final int bufferIndex;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo bufferInfo;

    public BufferWriteTask(b.CandidateAdapter session, int bufferIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        this.session = session;
        this.bufferIndex = bufferIndex;
        this.buffer = buffer;
        this.bufferInfo = bufferInfo;
    }

    @Override
    public final Object invoke() {
        int bufferIndex = this.bufferIndex;
        ByteBuffer buffer = this.buffer;
        MediaCodec.BufferInfo bufferInfo = this.bufferInfo;
        HandoffParser handoffParser = (HandoffParser) session.c;
        m.b_2.E(handoffParser.a);
        try {
            if (false) {
                throw (v4.h_2) null;
            }
            v4.e_2 muxer = (v4.e_2) handoffParser.d;
            long presentationTimeUs = bufferInfo.presentationTimeUs;
            int size = bufferInfo.size;
            int flags = bufferInfo.flags;
            String str = j2.f0_2.a;
            // Carries over the key-frame (1) and end-of-stream (4) flags
            int sampleFlags = 1;
            // Other MediaCodec bits are dropped: flags 5 (key frame plus end of stream) gives 5,
            // while flags 2 (codec config alone) gives 0.
            if ((flags & 1) != 1) {
                sampleFlags = 0;
            }
            int combinedFlags = (flags & 4) == 4 ? sampleFlags | 4 : sampleFlags;
            muxer.d(bufferIndex, buffer, new v4.c_2(size, combinedFlags, presentationTimeUs));
        } catch (v4.h_2 e) {
            s_2.r(e);
            return null;
        }
        return Unit.INSTANCE;
    }
}
