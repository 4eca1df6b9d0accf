// Adapter for Tink's SharedPrefKeysetWriter under the code's name: the preferences editor and the
// key the keyset is stored under.
package app.keyboard;

import android.content.SharedPreferences;

public final class KeysetPrefs {
    public final Object editor;
    public final Object keyName;

    public KeysetPrefs(SharedPreferences.Editor editor, String keyName) {
        this.editor = editor;
        this.keyName = keyName;
    }
}
