// Stand-in for media3's FilterableManifest: a manifest that can be copied keeping only some streams.
package app.manifest;

import java.util.List;

public interface MediaSource {
    Object apply(List<?> streamKeys);
}
