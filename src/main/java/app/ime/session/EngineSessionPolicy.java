/*
 * Immutable value that fixes how an engine session is set up: whether input is treated as
 * sensitive, whether results are delivered to the editor, and which pinyin scheme the qwerty
 * layout uses. Equality and hashing cover exactly these three fields.
 */
package app.ime.session;

import app.keyboard.settings.PinyinScheme;

public final class EngineSessionPolicy {
    public final boolean sensitive;
    public final boolean editorDelivery;
    public final PinyinScheme qwertyScheme;

    public EngineSessionPolicy(boolean sensitive, boolean editorDelivery, PinyinScheme qwertyScheme) {
        this.sensitive = sensitive;
        this.editorDelivery = editorDelivery;
        this.qwertyScheme = qwertyScheme;
    }

    // Bit 8 of the mask selects the default QUANPIN scheme.
    public EngineSessionPolicy(PinyinScheme scheme, int mask) {
        // This form always sets sensitive to true and editorDelivery to false. SessionController
        // passes mask 15, which contains the 8 bit, so its null scheme is replaced by QUANPIN.
        this(true, false, (mask & 8) != 0 ? PinyinScheme.QUANPIN : scheme);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngineSessionPolicy)) {
            return false;
        }
        EngineSessionPolicy policy = (EngineSessionPolicy) obj;
        return sensitive == policy.sensitive && editorDelivery == policy.editorDelivery
                && qwertyScheme == policy.qwertyScheme;
    }

    public int hashCode() {
        // The hash also folds in a constant Boolean.hashCode(false), matching the neural=false
        // shown by toString. This keeps it consistent with equals.
        return (((((Boolean.hashCode(false) * 31) + Boolean.hashCode(sensitive)) * 31)
                + Boolean.hashCode(editorDelivery)) * 31) + qwertyScheme.hashCode();
    }

    public String toString() {
        return "EngineSessionPolicy(neural=false, sensitive=" + sensitive + ", editorDelivery=" + editorDelivery
                + ", qwertyScheme=" + qwertyScheme + ")";
    }
}
