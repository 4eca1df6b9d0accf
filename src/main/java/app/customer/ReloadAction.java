/*
 * Runs one of two actions on a CustomerDetailView: kind 0 invokes its actionHandler, any other
 * kind invokes its dataSource; both paths return Unit.
 */
package app.customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction extends kb.j_2 implements Function0, app.functions.Callback0 {
    public final int kind;
    public final CustomerDetailView target;

    public ReloadAction(CustomerDetailView customerDetailView, int i2) {
        super(0);
        this.kind = i2;
        this.target = customerDetailView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.target.actionHandler.invoke();
                return Unit.INSTANCE;
            }
        }
        this.target.dataSource.invoke();
        return Unit.INSTANCE;
    }
}
