package app.lookup;

import app.function.Consumer;
import org.json.JSONObject;
import wa.Unit;

/**
 * Fills the body of a call about one found sale: kind 0 its detail ("sale"), kind 1 its receipt
 * ("ticket_preview", which also names the document kind) and kind 2 its logistics
 * ("sale_logistics", which also names the bill number).
 */
public final class MatchRecordPayload implements Consumer {
    public final MatchRecord target;
    public final int kind;

    public MatchRecordPayload(MatchRecord target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object body) {
        try {
            JSONObject json = (JSONObject) body;
            MatchRecord target = this.target;
            json.put("customer", target.customer);
            json.put("document", target.matchId);
            if (this.kind == 1) {
                json.put("kind", "sale");
            } else if (this.kind == 2) {
                json.put("number", target.number);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        return Unit.INSTANCE;
    }

    // Rethrows the checked JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
