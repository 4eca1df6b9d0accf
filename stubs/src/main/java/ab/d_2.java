/* Stand-in for kotlin.coroutines.Continuation under its minified name: it extends the real interface and gives
   its context as an ab.h_2. */
package ab;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
    @Override
    h_2 getContext();
}
