// Stand-in for media3's ExtractorOutput as the app names it (app.media.MediaSink): where an extractor
// declares its tracks and seek map; app.media.MediaHub implements it.
package app.media;

import app.extractor.SeekIndex;
import app.extractor.TrackSink;

public interface MediaSink {
    TrackSink createTrackOutput(int id, int type);

    void endTracks();

    void setSeekMap(SeekIndex seekMap);
}
