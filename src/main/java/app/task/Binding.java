/*
 * Immutable value of a scope, an account epoch, an editor serial and a permission epoch. Two
 * bindings are equal only when all four fields match, and hashCode and toString use the same four
 * fields in declaration order.
 */
package app.task;

public final class Binding {
    public final String scope;
    public final String accountEpoch;
    public final long editorSerial;
    public final long permissionEpoch;

    public Binding(String scope, String accountEpoch, long editorSerial, long permissionEpoch) {
        this.scope = scope;
        this.accountEpoch = accountEpoch;
        this.editorSerial = editorSerial;
        this.permissionEpoch = permissionEpoch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Binding)) {
            return false;
        }
        Binding binding = (Binding) obj;
        String scope = this.scope;
        String otherScope = binding.scope;
        // Both string fields are dereferenced without a null check, so equals and hashCode expect
        // scope and accountEpoch to be non-null.
        if (!scope.equals(otherScope) || !this.accountEpoch.equals(binding.accountEpoch) || this.editorSerial != binding.editorSerial) {
            return false;
        }
        if (this.permissionEpoch != binding.permissionEpoch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to ((scope*31 + accountEpoch)*31 + editorSerial)*31 + permissionEpoch, the usual
        // 31-multiplier chain over the four fields in order.
        return Long.hashCode(this.permissionEpoch) + ((this.scope.hashCode() * 31 + this.accountEpoch.hashCode()) * 31 + Long.hashCode(this.editorSerial)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Binding(scope=");
        sb.append(this.scope);
        sb.append(", accountEpoch=");
        sb.append(this.accountEpoch);
        sb.append(", editorSerial=");
        sb.append(this.editorSerial);
        sb.append(", permissionEpoch=");
        sb.append(this.permissionEpoch);
        sb.append(")");
        return sb.toString();
    }
}
