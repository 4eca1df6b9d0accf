/* Stand-in for kotlinx.coroutines.channels.ChannelResult (its boxed form) under its minified name: a holds the
   result, the value of a success or a tb.n_2 for a failure. */
package tb;

public final class o_2 {
    public final Object a;

    public o_2(Object holder) {
        this.a = holder;
    }
}
