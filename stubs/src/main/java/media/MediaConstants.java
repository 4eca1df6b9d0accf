// Stand-in for media3's C constants: the nil DRM scheme UUID.
package media;

import java.util.UUID;

public final class MediaConstants {
    public static final UUID SCHEME_UUID = new UUID(0L, 0L);

    private MediaConstants() {
    }
}
