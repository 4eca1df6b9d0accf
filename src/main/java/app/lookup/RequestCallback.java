package app.lookup;

/**
 * Delivers the parsed answer of a LookupSession request that was accepted to a two-argument
 * callback, with no error code (failures reach the same callback as (null, code) through
 * ActionAdapter).
 */
public final class RequestCallback extends kb.j_2 implements app.functions.Callback1 {
    public final jb.p_2 callback;

    public RequestCallback(jb.p_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object a(Object value) {
        this.callback.g(value, null);
        return wa.k_2.a;
    }
}
