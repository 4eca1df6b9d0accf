/*
 * An Action whose invoke returns VoidResult.INSTANCE for every kind; the CustomerLookup it is
 * built with is stored but not read here.
 */
package app.lookup;

import common.VoidResult;
import functions.Action;
import lang.FunctionBase;

public final class EmptySupplier extends FunctionBase implements Action {
    public final int kind;
    public final CustomerLookup customerLookup;

    public EmptySupplier(CustomerLookup customerLookup, int kind) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.kind = kind;
        this.customerLookup = customerLookup;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return VoidResult.INSTANCE;
            }

            default: {
                return VoidResult.INSTANCE;
            }
        }
    }
}
