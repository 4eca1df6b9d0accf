/*
 * Value type for an integer error code. Equality and the hash depend only on code, and toString
 * always prints a null cause.
 */
package app.analysis;

import app.text.StringBuilders;

public final class StateError {
    public final int code;

    public StateError(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StateError) {
            StateError other = (StateError) o;
            if (code == other.code) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (code XOR 1000003) times 1000003, wrapped to int. For example, code 0 gives
        // 1000006000009, which wraps to -721379959.
        return (code ^ 0xf4243) * 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilders.build(new StringBuilder("StateError{code="), code, ", cause=null}");
    }
}
