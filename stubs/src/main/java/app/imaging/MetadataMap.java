// Stand-in for CameraX's TagBundle under the app's name: the tags attached to one wrapped camera
// image (app.channel.ChannelDispatcher.wrapImage), read back through app.result.Payload.getTag.
package app.imaging;

import java.util.Collections;
import java.util.Map;

import app.result.Payload;

public final class MetadataMap implements Payload {
    public static final MetadataMap EMPTY = new MetadataMap(Collections.emptyMap());

    private final Map tags;

    public MetadataMap(Map tags) {
        this.tags = tags;
    }

    @Override
    public Object getTag(String key) {
        return tags.get(key);
    }
}
