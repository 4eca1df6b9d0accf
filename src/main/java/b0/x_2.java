/* R8 enum-unboxing helpers under the name the code calls: b(state) is the ordinal of an enum state, d(count) the
   unboxed values 1..count of an enum with count constants. */
package b0;

public final class x_2 {
    private x_2() {
    }

    /** ordinal of state */
    public static int b(Object state) {
        return ordinalOfState(state);
    }

    /** the unboxed values 1..count */
    public static int[] d(int count) {
        return core.IntEnums.values(count);
    }

    /** the ordinal of an enum state; a state kept unboxed by the minifier is its ordinal + 1 */
    private static int ordinalOfState(Object state) {
        if (state instanceof Enum) {
            return ((Enum<?>) state).ordinal();
        }
        if (state instanceof Integer) {
            return ((Integer) state) - 1;
        }
        throw new NullPointerException();
    }
}
