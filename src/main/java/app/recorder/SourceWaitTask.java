/*
 * A Runnable whose run() branches only on the kind fixed at construction; the handle, holder,
 * target and payload arguments are not kept. Kinds 0, 1 and 3 to 5 end without effect, and any
 * kind outside 0 to 5 logs a warning that the source did not stop streaming in time.
 */
package app.recorder;

import app.analysis.LogHelper;
import app.source.SourceHandle;

public final class SourceWaitTask implements Runnable {
    public final int kind;

    public SourceWaitTask(SourceHandle handle) {
        kind = 5;
    }

    private final void discard() {}

    private final void ignore() {}

    private final void skip() {}

    private final void idle() {}

    private final void noop() {}

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                return;
            case 2:
                throw null;
            case 3:
            case 4:
            case 5:
                break;
            default:
                LogHelper.warn("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                break;
        }
    }

    public SourceWaitTask(int kind, Object target, Object payload) {
        this.kind = kind;
    }

    public SourceWaitTask(int kind) {
        this.kind = kind;
    }

    public SourceWaitTask(CaptureCallbackHolder holder, int index) {
        kind = 1;
    }
}
