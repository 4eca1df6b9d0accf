// Adapter for Dagger's Provider (javax.inject.Provider) under its minified name o8.b_2.
package o8;

public interface b_2 extends javax.inject.Provider {
}
