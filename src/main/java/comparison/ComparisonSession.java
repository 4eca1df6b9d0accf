package comparison;

import java.util.List;

/**
 * A card share that compares the editor before and after it writes: start hands the payloads
 * (app.octopus.LabelSource items) to the editor and reports to callback, as a Boolean, whether
 * the editor now holds them.
 */
public interface ComparisonSession extends CopySession {
    void start(List payloads, jb.l_2 callback);
}
