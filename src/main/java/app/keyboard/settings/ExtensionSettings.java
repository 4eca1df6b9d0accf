package app.keyboard.settings;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.camera2.Utils;

import app.state.Logger2;

/**
 * Extension state: display order, disabled ids, a revision, and the revision recorded per revoked
 * id.
 */
public final class ExtensionSettings {
    public final List order;
    public final List disabled;
    public final long revision;
    public final Map revocations;

    public ExtensionSettings(List order, List disabled, long revision, Map revocations) {
        this.order = order;
        this.disabled = disabled;
        this.revision = revision;
        this.revocations = revocations;
    }

    public ExtensionSettings() {
        this(xa.t_2.a, xa.t_2.a, 0L, xa.u_2.a);
    }

    /**
     * Each set bit in i keeps the current field instead of the argument: 1 order, 2 disabled, 4
     * revision, 8 revocations. For example, i = 5 keeps order and revision and takes disabled and
     * revocations from the arguments.
     */
    public static ExtensionSettings withChanges(ExtensionSettings extensionSettings, List list, List list2, long j, Map map, int i) {
        if ((i & 1) != 0) {
            list = extensionSettings.order;
        }
        List orders = list;
        if ((i & 2) != 0) {
            list2 = extensionSettings.disabled;
        }
        List disabledIds = list2;
        if ((i & 4) != 0) {
            j = extensionSettings.revision;
        }
        long updatedRevision = j;
        if ((i & 8) != 0) {
            map = extensionSettings.revocations;
        }
        Map revocations = map;
        extensionSettings.getClass();
        orders.getClass();
        disabledIds.getClass();
        revocations.getClass();
        return new ExtensionSettings(orders, disabledIds, updatedRevision, revocations);
    }

    /**
     * An id counts as enabled unless it is listed in disabled, even if it is absent from order.
     */
    public final boolean isEnabled(String str) {
        str.getClass();
        return !this.disabled.contains(str);
    }

    /**
     * Ids with no revocation entry report 0.
     */
    public final long getRevocation(String str) {
        str.getClass();
        Long oLong = (Long) this.revocations.get(str);
        return oLong != null ? oLong.longValue() : 0L;
    }

    // Reports the first broken rule: each list holds at most 64 distinct valid ids, the revision is
    // not negative, and at most 256 revocations of valid ids lie within that revision.
    public final void validate() {
        // Only logs, never throws. Checking stops at the first broken rule, so later problems go
        // unreported.
        Iterator<List> iterator = ((List<List>) xa.l_2.R(new List[]{this.order, this.disabled})).iterator();
        while (iterator.hasNext()) {
            List list = iterator.next();
            if (list.size() <= 64) {
                // A repeated id makes the deduplicated size smaller than the list size, which is
                // logged as invalid.
                if (xa.k_2.C0(xa.k_2.F0((Iterable) list)).size() == list.size()) {
                    Iterator it2 = ((Iterable) list).iterator();
                    while (it2.hasNext()) {
                        if (!AccountVault.isValidId((String) ((Iterator) it2).next())) {
                            Logger2.error("INVALID_CONFIG: extensions");
                            return;
                        }
                    }
                    continue;
                }
            }
            Logger2.error("INVALID_CONFIG: extensions");
            return;
        }
        long j = this.revision;
        if (j < 0) {
            Logger2.error("INVALID_CONFIG: extensions");
        } else if (this.revocations.size() > 256) {
            Logger2.error("INVALID_CONFIG: extensions");
        } else {
            if (this.revocations.isEmpty()) {
                return;
            }
            Set entrySet = this.revocations.entrySet();
            Iterator it3 = entrySet.iterator();
            while (it3.hasNext()) {
                Map.Entry entry = (Map.Entry) ((Iterator) it3).next();
                // Each revocation must lie in 0..revision inclusive. With revision 5, a value of 5
                // passes and 6 fails.
                if (!AccountVault.isValidId((String) entry.getKey()) || 0 > ((Number) entry.getValue()).longValue() || ((Number) entry.getValue()).longValue() > j) {
                    Logger2.error("INVALID_CONFIG: extensions");
                    return;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionSettings)) {
            return false;
        }
        ExtensionSettings extensionSettings = (ExtensionSettings) obj;
        if (!kb.i_2.a(this.order, extensionSettings.order)) {
            return false;
        }
        if (!kb.i_2.a(this.disabled, extensionSettings.disabled)) {
            return false;
        }
        if (this.revision != extensionSettings.revision) {
            return false;
        }
        return kb.i_2.a(this.revocations, extensionSettings.revocations);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal settings hash equally.
        return this.revocations.hashCode() + Utils.hashWithLong(Utils.hashWithList(this.order.hashCode() * 31, this.disabled, 31), 31, this.revision);
    }

    @Override
    public final String toString() {
        return "ExtensionSettings(order=" + this.order + ", disabled=" + this.disabled + ", revision=" + this.revision + ", revocations=" + this.revocations + ")";
    }
}
