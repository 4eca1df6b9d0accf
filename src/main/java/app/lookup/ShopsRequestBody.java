package app.lookup;

import wa.Unit;

/**
 * Fills the body of an insight_shops request. The shop list belongs to the account, so the
 * request carries no parameters of its own: the body is left as sent. OPTIONAL is used where a
 * denied shop list is tolerated, REQUIRED where it must be present.
 */
public final class ShopsRequestBody implements jb.l_2 {
    public static final ShopsRequestBody OPTIONAL = new ShopsRequestBody(false);
    public static final ShopsRequestBody REQUIRED = new ShopsRequestBody(true);

    public final boolean required;

    private ShopsRequestBody(boolean required) {
        this.required = required;
    }

    @Override
    public Object a(Object request) {
        // The request must exist even though nothing is added to it.
        request.getClass();
        return Unit.INSTANCE;
    }
}
