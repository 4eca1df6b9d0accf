/* Stand-in: kotlin.jvm.internal.Lambda (callback base) – low confidence (only the class so far: its members are not written yet). */
package runtime;

public class CallbackBase {
}
