/* Stand-in for kotlin.coroutines.CoroutineContext.Element as the result type of getPolymorphicElement under a
   renamed name; the real interface. */
package app.polymorphic;

public interface PolymorphicValue extends kotlin.coroutines.CoroutineContext.Element {
}
