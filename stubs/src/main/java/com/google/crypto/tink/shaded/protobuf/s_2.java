// Adapter for protobuf-lite's ExtensionRegistryLite (Tink's shaded copy) under its minified name
// s_2: a() = getEmptyRegistry.
package com.google.crypto.tink.shaded.protobuf;

public final class s_2 {
    private static final s_2 EMPTY = new s_2(ExtensionRegistryLite.getEmptyRegistry());
    public final ExtensionRegistryLite registry;

    private s_2(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    public static s_2 a() {
        return EMPTY;
    }
}
