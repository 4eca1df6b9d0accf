// Stand-in for media3's TS SectionPayloadReader as the app names it (app.ts.ActionListener): set up with
// the timestamp adjuster, output and track ids, then handed each section's bytes; app.media.MediaHub
// implements it.
package app.ts;

import app.common.ByteReader;
import app.common.TimestampSync;
import app.extractor.Renderer;

public interface ActionListener {
    void onReady(TimestampSync timestampSync, Renderer output, TrackIds trackIds);

    void parseTransportPacket(ByteReader data);
}
