/*
 * Records whether the phrase model's read-order feature can be used, checked once at class
 * initialisation.
 */
package app.octopus;

import dev.octopus.ime.extension.api.SharedPhraseModel;

public abstract class PhraseModelSupport {
    public static final boolean AVAILABLE;

    static {
        boolean ok = false;
        // The native call is made only after NativeLibrary confirmed the library, so a failed load
        // gives false without calling in.
        if (NativeLibrary.LOADED) {
            try {
                ok = SharedPhraseModel.readOrderAbiVersion() == 1;
            } catch (UnsatisfiedLinkError e) {
                ok = false;
            }
        }
        AVAILABLE = ok;
    }
}
