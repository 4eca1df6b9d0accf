// Stand-in for Kotlin's ClassReference: a type reference backed by a Java class.
package app.reflect;

public final class ClassRef extends TypeRef {
    private final Class<?> javaClass;

    public ClassRef(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> javaClass() {
        return javaClass;
    }
}
