package app.compat;

/** The session decoder (lambda kind 13) under the name app.norvorix.NorvoRixConnection uses; see app.analysis.ActionListener. */
public class IndexedCall extends app.analysis.ActionListener {
    public IndexedCall(int kind, Object json) {
        super(kind, json);
    }
}
