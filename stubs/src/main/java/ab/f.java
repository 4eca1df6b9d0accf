/* Stand-in for kotlin.coroutines.CoroutineContext.Element under its minified name: it extends the real interface. */
package ab;

public interface f extends h_2, kotlin.coroutines.CoroutineContext.Element {
}
