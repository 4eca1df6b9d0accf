/* Stand-in for kotlin.coroutines.CoroutineContext.Element as the receiver of getPolymorphicElement under a
   renamed name (the element whose key is looked up). */
package app.coroutine;

public interface PolymorphicElement extends app.polymorphic.PolymorphicValue {
}
