package app.customer;

/**
 * A bound reference to one of CommerceView's handlers that LookupManager reports to: kind 0 is
 * failure(String), kind 1 is denyTab(OrderType). The arity, owner, name, signature and flags
 * describe the referenced method as the panel names it.
 */
public final class Notifier {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int kind;

    public Notifier(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.kind = kind;
    }

    public final void accept(Object value) {
        CommerceView view = (CommerceView) receiver;
        if (kind == 0) {
            view.failure((String) value);
        } else {
            view.denyTab((OrderType) value);
        }
    }
}
