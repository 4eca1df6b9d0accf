// Adapter for Tink's key material holder under the code's name camerax.ValueHolder: value = the
// secret bytes (secrets.SecretBytes).
package camerax;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
