// Stand-in for the Flutter embedding's KeyboardManager.CharacterCombiner: folds a pending combining
// accent (dead key) into the next character.
package app.keys;

import android.view.KeyCharacterMap;

public final class KeyMapper {
    private int combiningCharacter;

    public Character applyCombiningCharacter(int codePoint) {
        char character = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            combiningCharacter = combiningCharacter != 0
                    ? KeyCharacterMap.getDeadChar(combiningCharacter, accent) : accent;
        } else if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
            if (combined > 0) {
                character = (char) combined;
            }
            combiningCharacter = 0;
        }
        return character;
    }
}
