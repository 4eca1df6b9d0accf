package app.keyboard;

/**
 * Shared actions that do nothing. NONE fills an action slot until the real action replaces it;
 * ORDERS_SORT and PENDING_SORT stand behind the sort buttons that are shown disabled while the
 * customer orders or the pending results are on screen.
 */
public final class DefaultActions implements jb.a_2 {
    public static final DefaultActions NONE = new DefaultActions();
    public static final DefaultActions ORDERS_SORT = new DefaultActions();
    public static final DefaultActions PENDING_SORT = new DefaultActions();

    private DefaultActions() {
    }

    @Override
    public Object b() {
        return wa.k_2.a;
    }
}
