/*
 * Holds one registered clause's scope, key, callbacks, options and handler, along with a mutable
 * label and pending value; release() cleans up whatever pending holds at that moment.
 */
package coroutine.state;

import cb.i_2;

import jb.q_2;

import shared.KeyVault;

import rb.l0_2;

import wb.r_2;

public final class ContinuationState {
    public final ClauseSelector scope;
    public final Object key;
    public final q_2 onEach;
    public final q_2 onError;
    public final Object options;
    public final i_2 handler;
    public final q_2 onCancel;
    public int label;
    public Object pending;

    public ContinuationState(ClauseSelector clauseSelector, Object obj, q_2 onEach, q_2 onError, KeyVault keyVault, i_2 handler, q_2 onCancel) {
        this.scope = clauseSelector;
        this.key = obj;
        this.onEach = onEach;
        this.onError = onError;
        this.options = keyVault;
        this.handler = handler;
        this.onCancel = onCancel;
        // The label starts at -1 until a real value is assigned.
        this.label = -1;
    }

    /**
     * An r_2 in pending receives the label and the scope's context, an l0_2 is disposed through
     * b(), and any other value, including null, is ignored.
     */
    public final void release() {
        Object obj = this.pending;
        if (obj instanceof r_2) {
            ((r_2) obj).h(this.label, this.scope.context);
            return;
        }
        l0_2 disposable = obj instanceof l0_2 ? (l0_2) obj : null;
        if (disposable != null) {
            disposable.b();
        }
    }
}
