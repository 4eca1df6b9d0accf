// Adapter for Tink's Parameters under its minified name w5.i_2: it is the real
// com.google.crypto.tink.Parameters (hasIdRequirement).
package w5;

public abstract class i_2 extends com.google.crypto.tink.Parameters {
}
