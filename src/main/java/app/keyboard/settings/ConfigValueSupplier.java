/*
 * Reads one settings value from the store, chosen by kind, each time b() runs; nothing is cached,
 * so every call reflects the store at that moment.
 */
package app.keyboard.settings;

import jb.a_2;
import kb.j_2;
import wa.d_2;

public final class ConfigValueSupplier extends j_2 implements a_2 {
    public final int kind;
    public final SettingsStore store;

    public ConfigValueSupplier(SettingsStore store, int kind) {
        super(0);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object b() {
        // Kinds 0 to 6 each pick one value; any other kind, including a negative one, falls to
        // default and returns the keyboard settings and the host publication flags in a new d_2.
        switch (this.kind) {
            case 0:
                return this.store.getHostChoicePublication();
            case 1:
                return (KeyboardSettings) this.store.loadSettings().a;
            case 2:
                return (ExtensionSettings) this.store.loadSettings().b;
            case 3:
                // Case 3 builds its result from five separate store reads, not from one snapshot.
                return new InputPreferences((KeyboardSettings) this.store.loadSettings().a, this.store.getMsimeQwertyScheme(), this.store.isMsimeEnglish(), this.store.isKeyPreviewEnabled(), this.store.getNineKeySymbols());
            case 4:
                return Boolean.valueOf(this.store.isKeyPreviewEnabled());
            case 5:
                return this.store.getNineKeyFlick();
            case 6:
                return this.store.getNineKeySymbols();
            default:
                return new d_2((KeyboardSettings) this.store.loadSettings().a, this.store.getHostChoicePublication());
        }
    }
}
