/* R8 merged Runnable lambda group: the kind given by each caller says which job runs.
   8: the Xiaomi push statistics upload pass of a CountUploadTask; 9: the retry pass of a CountRetryTask (the
   vendor's statistics server can't be had, so a pass empties its queue on the app.stats.CountScheduler
   stand-in); 12: the cursor blink of an app.keyboard.CursorTextView. */
package androidx.lifecycle;

import android.os.SystemClock;

import app.keyboard.CursorTextView;
import app.stats.CountRetryTask;
import app.stats.CountUploadTask;

public final class w_2 implements Runnable {
    public final int kind;
    public final Object target;

    public w_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((CountUploadTask) target).owner.pendingUploads.set(0);
                return;
            case 9:
                ((CountRetryTask) target).owner.pendingRetries.set(0);
                return;
            default: {
                // Redraws at each 500 ms phase change (onDraw picks the phase) while the cursor is on.
                CursorTextView view = (CursorTextView) target;
                if (!view.cursorActive) {
                    return;
                }
                view.invalidate();
                view.postDelayed(this, 500 - SystemClock.uptimeMillis() % 500);
            }
        }
    }
}
