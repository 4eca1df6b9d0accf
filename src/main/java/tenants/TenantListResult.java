package tenants;

import java.util.List;

import app.norvorix.NorvoRixTenant;

/** The tenants the user may enter, as the user centre listed them. */
public final class TenantListResult {
    public final List<NorvoRixTenant> tenants;

    public TenantListResult(List<NorvoRixTenant> tenants) {
        this.tenants = tenants;
    }
}
