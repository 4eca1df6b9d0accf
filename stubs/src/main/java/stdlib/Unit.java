/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is a Unit value (a wa.k_2, equal to wa.k_2.a). */
package stdlib;

public final class Unit extends wa.k_2 {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
