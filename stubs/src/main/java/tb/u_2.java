/* Stand-in for kotlinx.coroutines.channels.SendChannel under its minified name: it extends the real interface;
   g(element) is trySend, giving Unit on success and a tb.n_2 holder when the channel is full or closed (the
   mangled trySend can't be named from Java, so it hands on to offer, which has the same outcome). */
package tb;

public interface u_2 extends kotlinx.coroutines.channels.SendChannel {
    /** trySend(element) */
    @SuppressWarnings("unchecked")
    default Object g(Object element) {
        try {
            return offer(element) ? wa.k_2.a : new n_2();
        } catch (Throwable closed) {
            return new n_2(closed);
        }
    }
}
