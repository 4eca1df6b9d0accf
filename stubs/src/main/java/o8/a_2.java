// Adapter for Dagger's DoubleCheck under its minified name o8.a_2: a(provider) = DoubleCheck.provider,
// a provider that computes its value once; hands on to dagger.internal.DoubleCheck.
package o8;

import dagger.internal.DoubleCheck;

public final class a_2 {
    private a_2() {
    }

    public static b_2 a(b_2 provider) {
        final javax.inject.Provider once = DoubleCheck.provider((javax.inject.Provider) provider);
        return once::get;
    }
}
