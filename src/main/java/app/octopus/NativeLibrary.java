/*
 * Loads the native library once, at class initialisation, and records whether it can be used.
 */
package app.octopus;

import dev.octopus.ime.extension.api.SharedPhraseModel;

public abstract class NativeLibrary {
    public static final boolean LOADED;

    static {
        boolean ok;
        try {
            System.loadLibrary("octopus_business_jni");
            // LOADED is true only if the load succeeds and the reported ABI version is exactly 1.
            ok = SharedPhraseModel.abiVersion() == 1;
        } catch (UnsatisfiedLinkError e) {
            ok = false;
        }
        LOADED = ok;
    }
}
