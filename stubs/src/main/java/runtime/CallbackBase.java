/* Stand-in: kotlin.jvm.internal.Lambda (callback base) – low confidence (adapter under the minified name). */
package runtime;

public class CallbackBase {
}
