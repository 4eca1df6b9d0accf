package comparison;

import java.util.List;

/**
 * An image copy: start hands the payloads (app.octopus.LabelSource image sources) to the
 * clipboard and reports to callback, as a Boolean, whether the images were copied.
 */
public interface ComparisonSession extends CopySession {
    void start(List payloads, jb.l_2 callback);
}
