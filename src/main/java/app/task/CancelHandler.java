/*
 * Runs one of two cancellation steps, chosen by which constructor built it. Kind 0 sets the shared
 * cancelled flag, runs the action held in jobRef and drops cancelRef's action from the
 * controller's pendingCancels set. Kind 1 acts only while the controller's currentCancel is still
 * the jobRef value; it then clears currentCancel, calls onCancelled if the flag is set, and runs
 * and clears cancelRef's action.
 */
package app.task;

import java.util.Set;

public final class CancelHandler extends kb.j_2 implements jb.a_2 {

    public final int kind;
    public final CustomerData controller;
    public final kb.p_2 jobRef;
    public final kb.l_2 cancelled;
    public final kb.p_2 cancelRef;

    /**
     * Both constructors take the same types, and the argument order alone selects kind 0 or kind
     * 1.
     */
    public CancelHandler(kb.l_2 cancelled, kb.p_2 jobRef, CustomerData controller, kb.p_2 cancelRef) {
        super(0);
        this.kind = 0;
        this.cancelled = cancelled;
        this.jobRef = jobRef;
        this.controller = controller;
        this.cancelRef = cancelRef;
    }

    public CancelHandler(CustomerData customerData, kb.p_2 jobRef, kb.l_2 boolHolder, kb.p_2 cancelRef) {
        super(0);
        this.kind = 1;
        this.controller = customerData;
        this.jobRef = jobRef;
        this.cancelled = boolHolder;
        this.cancelRef = cancelRef;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                // The flag is set before the job action runs, so a kind-1 handler sharing this
                // holder sees the cancellation and calls onCancelled.
                this.cancelled.a = true;
                jb.a_2 action = (jb.a_2) this.jobRef.b;
                if (action != null) {
                    action.b();
                }
                Set set = this.controller.pendingCancels;
                Object cancel = this.cancelRef.b;
                if (cancel == null) {
                    kb.i_2.f("cancel");
                    throw null;
                }
                set.remove((jb.a_2) cancel);
                return wa.k_2.a;
            default:
                CustomerData customerData = this.controller;
                jb.a_2 currentCancel = customerData.currentCancel;
                Object job = this.jobRef.b;
                if (job == null) {
                    kb.i_2.f("cancel");
                    throw null;
                }
                // This is an identity check: if another cancel has replaced currentCancel, this
                // handler returns without touching controller state.
                if (currentCancel != (jb.a_2) job) {
                    return wa.k_2.a;
                }
                customerData.currentCancel = null;
                if (this.cancelled.a) {
                    customerData.cancelListener.onCancelled();
                }
                kb.p_2 cancelHolder = this.cancelRef;
                jb.a_2 action2 = (jb.a_2) cancelHolder.b;
                if (action2 != null) {
                    action2.b();
                }
                // Clearing the holder stops the cancel action from running a second time through
                // the same reference.
                cancelHolder.b = null;
                return wa.k_2.a;
        }
    }
}
