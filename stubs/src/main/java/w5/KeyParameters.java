// Adapter for Tink's Parameters under the code's second name w5.KeyParameters; the same type as
// w5.i_2.
package w5;

public abstract class KeyParameters extends i_2 {
}
