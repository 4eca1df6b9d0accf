/* Stand-in for kotlin.coroutines.CoroutineContext.Key under a renamed name; the real interface. */
package app.polymorphic;

public interface PolymorphicKey extends kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {
}
