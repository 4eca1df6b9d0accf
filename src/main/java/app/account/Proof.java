package app.account;

/**
 * Equality covers both fields, and neither may be null, or equals, hashCode and toString throw.
 */
public final class Proof {
    public final String epoch;
    public final String account;

    public Proof(String epoch, String account) {
        this.epoch = epoch;
        this.account = account;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Proof)) {
                return false;
            }
            Proof p = (Proof) obj;
            if (!this.epoch.equals(p.epoch) || !this.account.equals(p.account)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × epoch hash + account hash.
        return this.account.hashCode() + (this.epoch.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Proof(epoch=" + this.epoch + ", account=" + this.account + ")";
    }
}
