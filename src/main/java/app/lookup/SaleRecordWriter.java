/*
 * Copies fields of one MatchRecord into the JSONObject passed to a and returns wa.k_2.a, with
 * variant choosing which keys are written. A failed cast or JSON error is rethrown unchecked.
 */
package app.lookup;

import org.json.JSONObject;

public final class SaleRecordWriter extends kb.j_2 implements jb.l_2 {

    public final int variant;

    public final MatchRecord sources;

    public SaleRecordWriter(MatchRecord sources, int variant) {
        super(1);
        this.variant = variant;
        this.sources = sources;
    }

    @Override
    public final Object a(Object object) {
        try {
            // Variant 0 writes customer and sale (the matchId); 1 writes customer, document (the
            // matchId) and kind "sale"; any other value writes customer, document and number. Keys
            // already present are overwritten.
            switch (variant) {
                case 0: {
                    JSONObject record = (JSONObject) object;
                    MatchRecord sale = sources;
                    record.put("customer", sale.customer);
                    record.put("sale", sale.matchId);
                    return wa.k_2.a;
                }
                case 1: {
                    JSONObject message = (JSONObject) object;
                    MatchRecord messages = sources;
                    message.put("customer", messages.customer);
                    message.put("document", messages.matchId);
                    message.put("kind", "sale");
                    return wa.k_2.a;
                }
                default: {
                    JSONObject data = (JSONObject) object;
                    MatchRecord list = sources;
                    data.put("customer", list.customer);
                    data.put("document", list.matchId);
                    data.put("number", list.number);
                    return wa.k_2.a;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
