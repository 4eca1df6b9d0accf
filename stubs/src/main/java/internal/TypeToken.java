// Stand-in for the type token of a library's per-id instance registry (the app names it
// internal.TypeToken): two tokens are equal when they name the same class.
package internal;

public final class TypeToken {
    public final Class<?> type;

    public TypeToken(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeToken && ((TypeToken) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
