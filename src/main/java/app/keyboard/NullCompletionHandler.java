/*
 * Acts as an image loader that loads nothing: it hands null to the consumer at once and returns
 * the shared PresetTask.UNIT_TASK_9.
 */
package app.keyboard;

import jb.Function0;
import jb.Function1;

public final class NullCompletionHandler implements ImageLoader2 {
    public static final NullCompletionHandler INSTANCE = new NullCompletionHandler();

    @Override
    public final jb.a_2 load(String str, jb.l_2 consumer) {
        consumer.a(null);
        return PresetTask.UNIT_TASK_9;
    }
}
