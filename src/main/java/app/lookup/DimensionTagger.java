/*
 * Fills a JSON request object with range parameters for one customer, dimension window and shop,
 * then tags the grouping dimension chosen at construction. invoke hands the object to
 * CustomerLookup2.putRangeParams before writing the dimension key, so any dimension value put by
 * that call is overwritten here. Kind 0 writes class, 1 writes color, 3 or any other value writes
 * style, and 2 leaves dimension unset. Any throwable, including checked JSON exceptions, leaves
 * invoke unchanged.
 */
package app.lookup;

import jb.Function1;
import kb.Lambda;
import org.json.JSONObject;
import wa.Unit;

public final class DimensionTagger extends Lambda implements Function1 {
    /**
     * Selects the dimension tag; values other than 0, 1 and 2 all fall to the style case.
     */
    public final int kind;
    public final String customer;
    public final ScopeWindow dimension;
    public final String shop;

    public DimensionTagger(String customer, ScopeWindow dimension, String shop, int kind) { super(1); this.kind = kind; this.customer = customer; this.dimension = dimension; this.shop = shop; }

    @Override
    public Object invoke(Object object) {
        try {
            switch (kind) {
                case 0: {
                    JSONObject json = (JSONObject) object;
                    ScopeWindow dimension = this.dimension;
                    String shop = this.shop;
                    // Throws NullPointerException when the argument is null, before any parameter
                    // is written.
                    json.getClass();
                    String customer = this.customer;
                    CustomerLookup2.putRangeParams(json, customer, dimension, shop);
                    json.put("dimension", "class");
                    return Unit.INSTANCE;
                }
                case 1: {
                    JSONObject json = (JSONObject) object;
                    ScopeWindow dimension = this.dimension;
                    String shop = this.shop;
                    json.getClass();
                    String customer = this.customer;
                    CustomerLookup2.putRangeParams(json, customer, dimension, shop);
                    json.put("dimension", "color");
                    return Unit.INSTANCE;
                }
                // Writes range parameters only; no dimension key is added, so whatever
                // putRangeParams set stays as is.
                case 2: {
                    JSONObject json = (JSONObject) object;
                    ScopeWindow dimension = this.dimension;
                    String shop = this.shop;
                    json.getClass();
                    String customer = this.customer;
                    CustomerLookup2.putRangeParams(json, customer, dimension, shop);
                    return Unit.INSTANCE;
                }
                default: {
                    JSONObject json = (JSONObject) object;
                    ScopeWindow dimension = this.dimension;
                    String shop = this.shop;
                    json.getClass();
                    String customer = this.customer;
                    CustomerLookup2.putRangeParams(json, customer, dimension, shop);
                    json.put("dimension", "style");
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
