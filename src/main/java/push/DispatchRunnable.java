package push;

import com.hihonor.push.sdk.l_2;

/**
 * Runs one of two callbacks on the handler; the kind fixed at construction picks which one.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final l_2 handler;

    public DispatchRunnable(l_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    // Kind 0 runs the handler's first callback, any other kind its second.
    @Override public final void run() {
        switch (kind) {
        case 0:
            handler.a();
            break;
        default:
            handler.b();
            break;
        }
    }
}
