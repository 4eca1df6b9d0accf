/* Stand-in for kotlin.coroutines.AbstractCoroutineContextKey under a renamed name (its baseKey and safeCast are
   private in the stdlib, the code reads them): the key of a sub-type element, with the key of its base type and
   the cast that gives the element as the sub-type or null. */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public class PolymorphicSubKey implements app.polymorphic.PolymorphicKey {
    /** the base type's key; a sub-key of a sub-key hands on its topmost base key */
    public final CoroutineContext.Key baseKey;
    /** the element as the sub-type, or null */
    public final Function1 safeCast;

    public PolymorphicSubKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        this.baseKey = baseKey instanceof PolymorphicSubKey ? ((PolymorphicSubKey) baseKey).baseKey : baseKey;
        this.safeCast = safeCast;
    }
}
