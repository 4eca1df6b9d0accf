package app.identity;

/**
 * One host session of the identity channel. Sessions are looked up by identity, so only the same
 * instance finds its bundle; id names the session's event channel.
 */
public final class SessionKey {
    public final String id;

    public SessionKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "SessionKey(" + id + ")";
    }
}
