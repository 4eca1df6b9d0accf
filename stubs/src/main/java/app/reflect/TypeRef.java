// Stand-in for Kotlin's KClass as the app uses it: a reference to a type.
package app.reflect;

public class TypeRef {
}
