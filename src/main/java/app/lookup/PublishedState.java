/*
 * Immutable snapshot of a published lookup: scope, token, a numeric snapshot value and an optional
 * selected id, compared and hashed field by field.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import kb.Intrinsics;

public final class PublishedState {
    public final String scope;
    public final String token;
    public final long snapshot;
    public final String selectedId;

    /**
     * The generation argument is stored as snapshot; this constructor is the only place the two
     * names meet.
     */
    public PublishedState(String scope, String token, long generation, String selectedId) { this.scope = scope; this.token = token; this.snapshot = generation; this.selectedId = selectedId; }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PublishedState) {
                PublishedState other = (PublishedState) o;
                // scope and token must be non-null on this instance. selectedId may be null, and
                // two nulls count as equal.
                if (scope.equals(other.scope) && token.equals(other.token) && snapshot == other.snapshot
                        && Intrinsics.areEqual(selectedId, other.selectedId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Utils.hashWithLong(PluginUtils.hashCombineWithString(scope.hashCode() * 31, 31, token), 31, snapshot);
        String selectedId = this.selectedId;
        // A null selectedId contributes 0, matching the null-tolerant equality above.
        return hash + (selectedId == null ? 0 : selectedId.hashCode());
    }

    @Override
    public final String toString() {
        return Utils.builderOfFive("Published(scope=", scope, ", token=", token, ", snapshot=").append(snapshot).append(", selectedId=").append(selectedId)
                .append(")").toString();
    }
}
