// Stand-in for R8's enum-unboxing ordinal helper of CameraX's internal init state: the unboxed
// value is ordinal + 1.
package camera;

public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinalOf(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
