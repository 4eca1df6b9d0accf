package app.analysis;

/** The session decoder (lambda kind 13) under the name app.identity.IdentityTask uses; see ActionListener. */
public class SessionDecoder extends ActionListener {
    public SessionDecoder(int kind, Object json) {
        super(kind, json);
    }
}
