/* Stand-in for kotlin.Unit under a renamed name: INSTANCE is the real kotlin.Unit (the value a suspend function
   that returns Unit hands back to the coroutine machinery). */
package values;

public final class UnitValue {
    private UnitValue() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
