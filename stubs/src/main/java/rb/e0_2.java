/* Stand-in for kotlinx.coroutines.Deferred under its minified name: it extends the real interface; f() is
   getCompleted(). */
package rb;

public interface e0_2 extends kotlinx.coroutines.Deferred, l1_2 {
    /** getCompleted() */
    default Object f() {
        return getCompleted();
    }
}
