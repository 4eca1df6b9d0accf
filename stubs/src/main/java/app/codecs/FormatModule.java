// The part the record plugin's format module stand-ins (BasicCodec, ConfigCodec) share: the kind that
// picks the format, and what a format module answers besides its MIME type and media format: it keeps
// only encoders of its type, has no decoder and is no pseudo-random function.
package app.codecs;

import android.media.MediaFormat;

import app.octopus.util.OctopusUtils;
import codec.MediaDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class FormatModule extends OctopusUtils {
    public final int kind;

    protected FormatModule(int kind) {
        this.kind = kind;
    }

    /** Keeps the candidate encoder names that serve this module's MIME type. */
    @Override
    public List filterCandidates(String mimeType, List candidates) {
        return getMimeType().equals(mimeType) ? candidates : new ArrayList();
    }

    /** A format module encodes only; it has no decoder. */
    @Override
    public MediaDecoder createDecoder(MediaFormat mediaFormat, String name) throws IllegalAccessException {
        throw new IllegalAccessException("The " + getMimeType() + " record format has no decoder.");
    }

    /** A format module is not a pseudo-random function. */
    @Override
    public byte[] compute(int outputLengthBytes, byte[] input) {
        throw new UnsupportedOperationException("not a PRF");
    }
}
