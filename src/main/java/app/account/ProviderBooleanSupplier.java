package app.account;

import kotlin.jvm.functions.Function0;

import java.util.function.BooleanSupplier;

/**
 * The provider must return a non-null Boolean, or unboxing throws.
 */
public final class ProviderBooleanSupplier implements BooleanSupplier {
    public final Function0 provider;

    public ProviderBooleanSupplier(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final boolean getAsBoolean() {
        return ((Boolean) this.provider.invoke()).booleanValue();
    }
}
