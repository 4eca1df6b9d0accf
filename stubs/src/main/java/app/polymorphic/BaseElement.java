/* Stand-in for kotlin.coroutines.AbstractCoroutineContextElement under a renamed name: an element with its key;
   hands on to the stdlib class. */
package app.polymorphic;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class BaseElement extends AbstractCoroutineContextElement implements app.coroutine.PolymorphicElement {
    public BaseElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}
