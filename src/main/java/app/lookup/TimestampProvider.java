/*
 * Supplies the current wall-clock time in milliseconds, boxed as Long, as a shared zero-argument
 * function.
 */
package app.lookup;

import jb.Function0;
import kb.Lambda;

public final class TimestampProvider extends Lambda implements Function0 {
    public static final TimestampProvider INSTANCE = new TimestampProvider(0);

    public TimestampProvider(int arity) { super(arity); }

    @Override
    public Object invoke() { return System.currentTimeMillis(); }
}
