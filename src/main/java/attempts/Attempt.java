package attempts;

import java.util.ArrayList;
import java.util.Collections;

import app.norvorix.NorvoRixCandidate;
import app.norvorix.NorvoRixSession;
import app.norvorix.NorvoRixTenant;
import tenants.TenantListResult;

/**
 * The tenant directory read for one root session: a candidate per listed tenant, each pointing
 * back at this attempt. pendingCandidates holds those not yet chosen.
 */
public final class Attempt {
    public final Object session;
    public final Object candidates;
    public final Object pendingCandidates;

    public Attempt(NorvoRixSession session, TenantListResult inventory) {
        this.session = session;
        ArrayList<NorvoRixCandidate> list = new ArrayList<>();
        for (NorvoRixTenant tenant : inventory.tenants) {
            list.add(new NorvoRixCandidate(this, tenant));
        }
        this.candidates = Collections.unmodifiableList(list);
        this.pendingCandidates = new ArrayList<>(list);
    }
}
