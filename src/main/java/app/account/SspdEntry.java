package app.account;

/** Where an SSPD client connects: the entry url (with its _cid), the base and the session scope. */
public final class SspdEntry {
    public final String entryUrl;
    public final String baseUrl;
    public final String sessionId;
    public final String accessToken;
    public final String enterpriseSn;
    public final String accountSetId;
    public final String shopId;

    public SspdEntry(String entryUrl, String baseUrl, String sessionId, String accessToken, String enterpriseSn,
            String accountSetId, String shopId) {
        this.entryUrl = entryUrl;
        this.baseUrl = baseUrl;
        this.sessionId = sessionId;
        this.accessToken = accessToken;
        this.enterpriseSn = enterpriseSn;
        this.accountSetId = accountSetId;
        this.shopId = shopId;
    }
}
