package app.task;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One item of a snapshot layer: its id, its label (null when blank), its image styles, the
 * distinct image URLs found on it and the metadata values kept for its spec.
 */
public final class BindingHelper {
    public final String id;
    public final String label;
    public final List styles;
    public final Set images;
    public final Map metadata;

    public BindingHelper(String id, String label, List styles, Set images, Map metadata) {
        this.id = id;
        this.label = label;
        this.styles = styles;
        this.images = images;
        this.metadata = metadata;
    }
}
