/*
 * Supplies System.currentTimeMillis() as a boxed Long through INSTANCE; ShareTask uses it to
 * reject past expiries and to set issuedWall.
 */
package app.dalberel;

public final class WallClock extends kb.g_2 implements jb.a_2 {

    public static final WallClock INSTANCE = new WallClock(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public WallClock(int i10, Class cls, String str, String str2, int i11) {
        super(i10, cls, str, str2, i11);
    }

    @Override
    public final Object b() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
