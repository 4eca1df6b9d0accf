/*
 * A no-argument action that changes the state behind a CommerceView, according to the kind given
 * at construction. Kind 0 empties the extension state's items, drops its pending call and current
 * state, and then asks for a refresh. Kinds 1 and 2 apply a copy of the owner's current query,
 * passing true or false respectively as the copy's boolean argument.
 */
package app.customer;

import jb.a_2;
import kb.j_2;
import wa.k_2;
import xa.t_2;

public final class StateResetAction extends j_2 implements a_2 {
    public final int kind;
    public final CommerceView target;
    public final ExtensionState owner;

    /**
     * This constructor always builds the kind 0 reset.
     */
    public StateResetAction(ExtensionState extensionState, CommerceView commerceView) {
        super(0);
        this.kind = 0;
        this.owner = extensionState;
        this.target = commerceView;
    }

    public StateResetAction(CommerceView commerceView, ExtensionState extensionState, int i) {
        super(0);
        this.kind = i;
        this.target = commerceView;
        this.owner = extensionState;
    }

    @Override // jb.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.owner.items = t_2.a;
                this.owner.pendingCall = null;
                this.owner.currentState = null;
                // The fields are cleared before requestRefresh, so the refresh sees the emptied
                // state.
                this.target.requestRefresh(false);
                return k_2.a;
            case 1:
                // Kinds 1 and 2 differ only in the boolean. The null arguments and 31 go to
                // CustomerBusinessQuery.copy unchanged.
                CommerceView.applyTabFilter(this.target, CustomerBusinessQuery.copy(this.owner.owner, null, null, null, null, null, true, 31));
                return k_2.a;
            default:
                CommerceView.applyTabFilter(this.target, CustomerBusinessQuery.copy(this.owner.owner, null, null, null, null, null, false, 31));
                return k_2.a;
        }
    }
}
