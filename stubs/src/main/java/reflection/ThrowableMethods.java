/* Stand-in: kotlin.internal.PlatformImplementations.ReflectThrowable (addSuppressed) (adapter under the minified name). */
package reflection;

public class ThrowableMethods {
}
