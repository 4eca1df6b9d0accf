package app.identity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality and hash use the raw JSON text, so the same content formatted differently is not equal.
 */
public final class EligibilityPayload {
    public final String json;

    public EligibilityPayload(String str) {
        this.json = str;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof EligibilityPayload) && this.json.equals(((EligibilityPayload) obj).json);
    }

    @Override
    public final int hashCode() {
        return this.json.hashCode();
    }

    public final boolean isEligible() {
        try {
            // A missing or non-boolean "eligible" key throws JSONException undeclared, through
            // sneakyThrow.
            return toJson().getBoolean("eligible");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The login claims (the payload's JSON), under the name the flow steps use. */
    public final JSONObject claims() {
        try {
            return toJson();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** True when the association binds the keyboard to the customer's tenant (it is eligible). */
    public final boolean isBound() {
        return isEligible();
    }

    /** True for a customer association, the kind the tenant steps work on. */
    public final boolean isValid() {
        return "customer".equals(claims().optString("kind"));
    }

    /**
     * Parses again on every call.
     */
    public final JSONObject toJson() throws JSONException {
        return new JSONObject(this.json);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
