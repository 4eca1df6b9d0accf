/*
 * Two-mode supplier: kind 0 returns SystemClock.uptimeMillis() boxed as a Long and every other
 * kind returns Boolean.TRUE; TimeoutScheduler takes UPTIME_CLOCK as its clock.
 */
package app.ime.session;

import android.os.SystemClock;

public final class ClockSource extends kb.j_2 implements jb.a_2 {
    public static final ClockSource UPTIME_CLOCK = new ClockSource(0, 0);
    public static final ClockSource ALWAYS_TRUE = new ClockSource(0, 1);
    public final int kind;

    public ClockSource(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object b() {
        // Any kind other than 0 goes to default, so a kind of 2 would act like ALWAYS_TRUE.
        switch (this.kind) {
            case 0:
                return Long.valueOf(SystemClock.uptimeMillis());
            default:
                return Boolean.TRUE;
        }
    }
}
