/*
 * Runnable that runs a zero-argument jb.a_2 task when posted. Kind 0 and the default null-check
 * the task and let any exception propagate. Kinds 1 and 2 swallow any Exception the task throws,
 * so it does not reach the thread that runs the Runnable.
 */
package app.ime.input;

public final class DelayedInvoker implements Runnable {
    public final int kind;
    public final jb.a_2 task;

    public DelayedInvoker(jb.a_2 action, int kind) {
        this.kind = kind;
        this.task = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                jb.a_2 action = this.task;
                action.getClass();
                action.b();
                break;
            case 1:
                jb.a_2 action2 = this.task;
                try {
                    action2.b();
                } catch (Exception e) {
                }
                break;
            case 2:
                jb.a_2 action3 = this.task;
                try {
                    action3.b();
                } catch (Exception e2) {
                }
                break;
            default:
                jb.a_2 action4 = this.task;
                action4.getClass();
                action4.b();
                break;
        }
    }
}
