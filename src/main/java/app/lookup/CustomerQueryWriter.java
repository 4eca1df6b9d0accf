/*
 * Writes the customer of a SearchQuery into the JSONObject passed to a and returns wa.k_2.a. A
 * failed cast or JSON error is rethrown unchecked.
 */
package app.lookup;

import org.json.JSONObject;

public final class CustomerQueryWriter extends kb.j_2 implements jb.l_2 {

    public final int variant;

    public final SearchQuery id;

    public CustomerQueryWriter(SearchQuery id, int variant) {
        super(1);
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object a(Object object) {
        try {
            // Both branches make the same put, so the value of variant does not change what is
            // written.
            if (variant == 0) {
                JSONObject request = (JSONObject) object;
                request.put("customer", id.customer);
                return wa.k_2.a;
            }
            JSONObject data = (JSONObject) object;
            data.put("customer", id.customer);
            return wa.k_2.a;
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
