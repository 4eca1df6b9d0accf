package app.account;

/**
 * A validated SSPD hand-off: the session, its issuer and user guid, the enterprise, the biz
 * tenant url (base) and the optional account set, shop and native tenant ids.
 */
public final class SspdHandoff {
    public final String session;
    public final String issuer;
    public final String guid;
    public final String enterprise;
    public final String base;
    public final String account;
    public final String shop;
    public final String tenant;

    public SspdHandoff(String session, String issuer, String guid, String enterprise, String base, String account,
            String shop, String tenant) {
        this.session = session;
        this.issuer = issuer;
        this.guid = guid;
        this.enterprise = enterprise;
        this.base = base;
        this.account = account;
        this.shop = shop;
        this.tenant = tenant;
    }
}
