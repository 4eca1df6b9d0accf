/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is the one Unit value (wa.k_2.a). */
package lang;

public final class Unit {
    /** the one Unit value, wa.k_2.a */
    public static final wa.k_2 INSTANCE = wa.k_2.a;

    private Unit() {
    }
}
