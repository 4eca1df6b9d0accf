/* Stand-in: kotlin.coroutines.jvm.internal continuation helper (handler type in ContinuationState) (only the class so far: its members are not written yet). */
package cb;

public class i_2 {
}
