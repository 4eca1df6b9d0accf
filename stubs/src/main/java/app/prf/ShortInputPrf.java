// Adapter for Tink's Prf under the code's name app.prf.ShortInputPrf; the same interface as the
// app's caltevia.Prf.
package app.prf;

public interface ShortInputPrf extends caltevia.Prf {
}
