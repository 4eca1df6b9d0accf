/* R8 enum-unboxing helper under the name the code calls: the ordinal of an enum state. */
package camerautil;

public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinalOf(Object state) {
        return ordinalOfState(state);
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
