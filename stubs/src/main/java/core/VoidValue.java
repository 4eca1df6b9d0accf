/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is a Unit value (a wa.k_2, equal to wa.k_2.a). */
package core;

public final class VoidValue extends wa.k_2 {
    public static final VoidValue INSTANCE = new VoidValue();

    private VoidValue() {
    }
}
