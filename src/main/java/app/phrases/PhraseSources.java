package app.phrases;

/**
 * Readers for a panel that can't read phrases: UNAVAILABLE (the account changed or is missing,
 * reported as LOGIN_REQUIRED) and UNSUPPORTED (personal cloud phrases in an environment that has
 * none, UC_ENV_UNSUPPORTED). Each answers every read at once with its status.
 */
public final class PhraseSources extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    public static final PhraseSources UNAVAILABLE = new PhraseSources("LOGIN_REQUIRED");
    public static final PhraseSources UNSUPPORTED = new PhraseSources("UC_ENV_UNSUPPORTED");

    public final String status;

    private PhraseSources(String status) {
        super(1);
        this.status = status;
    }

    @Override
    public Object a(Object callback) {
        ((jb.l_2) callback).a(new LookupResult(status, null, this));
        return wa.k_2.a;
    }
}
