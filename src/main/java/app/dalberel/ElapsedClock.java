/*
 * Supplies SystemClock.elapsedRealtime() as a boxed Long through INSTANCE; ShareTask records it as
 * issuedElapsed next to the wall-clock time.
 */
package app.dalberel;

import android.os.SystemClock;

public final class ElapsedClock extends kb.g_2 implements jb.a_2 {

    public static final ElapsedClock INSTANCE = new ElapsedClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedClock(int i10, Class cls, String str, String str2, int i11) {
        super(i10, cls, str, str2, i11);
    }

    @Override
    public final Object b() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
