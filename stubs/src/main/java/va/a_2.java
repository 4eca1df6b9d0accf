// Adapter for Dagger's Provider (javax.inject.Provider) under its minified name va.a_2.
package va;

public interface a_2 extends javax.inject.Provider {
}
