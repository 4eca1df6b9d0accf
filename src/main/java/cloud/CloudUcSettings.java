package cloud;

import java.util.Objects;

/**
 * The keyboard's grant on the cloud user centre: the account guid, the bearer token and the SaaS
 * id it is valid for.
 */
public final class CloudUcSettings {
    public final long guid;
    public final Object bearer;
    public final int saasId;

    public CloudUcSettings(long guid, String bearer, int saasId) {
        this.guid = guid;
        this.bearer = bearer;
        this.saasId = saasId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudUcSettings)) return false;
        CloudUcSettings that = (CloudUcSettings) other;
        return guid == that.guid && saasId == that.saasId && Objects.equals(bearer, that.bearer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guid, bearer, saasId);
    }

    @Override
    public String toString() {
        return "CloudUcSettings(guid=" + guid + ", saasId=" + saasId + ')';
    }
}
