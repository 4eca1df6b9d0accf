/* Stand-in for kotlinx.coroutines.CoroutineDispatcher under its minified name: it is the real abstract class. */
package rb;

public abstract class v_2 extends kotlinx.coroutines.CoroutineDispatcher {
    protected v_2() {
    }
}
