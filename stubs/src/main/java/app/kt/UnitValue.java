/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is a Unit value (a wa.k_2, equal to wa.k_2.a). */
package app.kt;

public final class UnitValue extends wa.k_2 {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
