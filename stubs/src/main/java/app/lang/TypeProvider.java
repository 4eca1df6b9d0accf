// Stand-in for a reflection type token: the type a method is expected to return.
package app.lang;

public final class TypeProvider {
    private final Class<?> type;

    public TypeProvider(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }
}
