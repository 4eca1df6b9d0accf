/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is a Unit value (a wa.k_2, equal to wa.k_2.a). */
package common;

public final class VoidResult extends wa.k_2 {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
