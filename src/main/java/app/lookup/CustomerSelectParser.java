package app.lookup;

import app.octopus.AccountException;
import app.octopus.CustomerNavigationSelection;

import org.json.JSONObject;

/**
 * Reads the answer to a customer select of the product panel (off the main thread): the
 * "customer" object, which must be the customer that was selected. Any other answer fails the
 * request as LOOKUP_INVALID_RESPONSE.
 */
public final class CustomerSelectParser extends kb.j_2 implements app.functions.Callback1 {
    public final LookupSession session;
    public final String customerId;

    public CustomerSelectParser(LookupSession session, String customerId) {
        super(1);
        this.session = session;
        this.customerId = customerId;
    }

    @Override
    public final Object a(Object value) {
        try {
            JSONObject customer = ((JSONObject) value).getJSONObject("customer");
            CustomerNavigationSelection selection = LookupSession.parseCustomer(this.session, customer);
            if (selection == null || !selection.customerId.equals(this.customerId)) {
                throw new AccountException("LOOKUP_INVALID_RESPONSE");
            }
            return selection;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
