/*
 * Holds an immutable snapshot of account state: an epoch string, an optional credential and cloud
 * token, the AccountKind source and a pending flag. The mask constructor resolves defaults and
 * then delegates to the plain one, and equals, hashCode and toString cover all five fields.
 */
package app.account;

public final class AccountState {
  public final String epoch;

  public final AccountCredential account;
  public final AccountKind source;

  public final AccountToken cloud;

  public final boolean pending;

  // Each set bit of the mask replaces the matching parameter with its default value.
  public AccountState(
      final String epoch,
      final AccountCredential account,
      final AccountKind source,
      final AccountToken cloud,
      final boolean pending,
      final int defaults
  ) {
    // Bit 1 is never read, so epoch is always taken as given. For example, defaults 6 (bits 2 and
    // 4) gives a null account and source NONE, while cloud and pending pass through.
    this(epoch, (defaults & 2) != 0 ? null : account, (defaults & 4) != 0 ? AccountKind.NONE : source,
        (defaults & 8) != 0 ? null : cloud, (defaults & 0x10) != 0 ? false : pending);
  }

  public AccountState(
      final String epoch,
      final AccountCredential account /* = null */,
      final AccountKind source /* = AccountKind.NONE */,
      final AccountToken cloud /* = null */,
      final boolean pending /* = false */
  ) {
    this.epoch = epoch;
    this.account = account;
    this.source = source;
    this.cloud = cloud;
    this.pending = pending;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AccountState)) return false;
    return kb.i_2.a(this.epoch, ((AccountState)other).epoch)
        && kb.i_2.a(this.account, ((AccountState)other).account)
        && this.source == ((AccountState)other).source
        && kb.i_2.a(this.cloud, ((AccountState)other).cloud)
        && this.pending == ((AccountState)other).pending;
  }

  @Override
  public int hashCode() {
    // epoch and source are dereferenced directly, so hashing needs both to be non-null. A null
    // account or cloud adds 0, which matches equals.
    return ((((this.epoch.hashCode() * 31
        + (this.account != null ? this.account.hashCode() : 0)) * 31
        + this.source.hashCode()) * 31
        + (this.cloud != null ? this.cloud.hashCode() : 0)) * 31
        + Boolean.hashCode(this.pending));
  }

  @Override
  public String toString() {
    return "State(epoch=" + this.epoch + ", account=" + this.account + ", source=" + this.source
        + ", cloud=" + this.cloud + ", pending=" + this.pending + ')';
  }
}
