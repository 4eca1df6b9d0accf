package app.account;

import java.util.Map;
import java.util.Objects;

/**
 * The credential of the keyboard account: the scheme (slh, sspd or workphone) in providerType,
 * the session and the server it belongs to, and the scope attributes (subject, enterpriseSn,
 * accountSetId, shopId, nativeTenantId).
 */
public final class AccountCredential {
    public final String sessionId;
    public final String phoneSn;
    public final String serverUrl;
    public final String staffId;
    public final String providerType;
    public final Map<String, String> scope;
    public final String slhDirectBase;
    public final String authorizationIssuer;

    public AccountCredential(String sessionId, String phoneSn, String serverUrl, String staffId, String providerType,
            Map<String, String> scope, String slhDirectBase, String authorizationIssuer) {
        this.sessionId = sessionId;
        this.phoneSn = phoneSn;
        this.serverUrl = serverUrl;
        this.staffId = staffId;
        this.providerType = providerType;
        this.scope = scope;
        this.slhDirectBase = slhDirectBase;
        this.authorizationIssuer = authorizationIssuer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountCredential)) return false;
        AccountCredential that = (AccountCredential) other;
        return Objects.equals(sessionId, that.sessionId) && Objects.equals(phoneSn, that.phoneSn)
                && Objects.equals(serverUrl, that.serverUrl) && Objects.equals(staffId, that.staffId)
                && Objects.equals(providerType, that.providerType) && Objects.equals(scope, that.scope)
                && Objects.equals(slhDirectBase, that.slhDirectBase)
                && Objects.equals(authorizationIssuer, that.authorizationIssuer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, phoneSn, serverUrl, staffId, providerType, scope, slhDirectBase,
                authorizationIssuer);
    }

    @Override
    public String toString() {
        // The session id is a secret and stays out of logs.
        return "Credential(providerType=" + providerType + ", serverUrl=" + serverUrl + ", scope=" + scope + ')';
    }
}
