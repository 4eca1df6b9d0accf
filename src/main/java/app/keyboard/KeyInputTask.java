/*
 * Deferred key action for a CandidateBar. Its kind chooses the handling: plain keys that are
 * committed or pressed with optional uppercase, a symbol-board switch, numeric-pad keys, clipboard
 * or layout choices, and straight commits. Each branch either hands text to the bar's colorScheme
 * listener or changes the bar's flags and calls rebuildBoard. The two constructors fill the same
 * three fields and differ only in parameter order.
 */
package app.keyboard;

import java.util.Locale;

public final class KeyInputTask extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final String text;
    public final CandidateBar inputState;

    public KeyInputTask(String text, CandidateBar inputState, int i) {
        super(0);
        this.kind = i;
        this.text = text;
        this.inputState = inputState;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                if (this.inputState.composing) {
                    this.inputState.colorScheme.commitText(this.text);
                } else {
                    String str = this.text;
                    // When highlighted is set, the text is uppercased with Locale.ROOT, so the
                    // result does not depend on the device locale. For example, "a" is sent as
                    // "A".
                    if (this.inputState.highlighted) {
                        str = str.toUpperCase(Locale.ROOT);
                        str.getClass();
                    }
                    this.inputState.colorScheme.onKeyPressed(str);
                    // Without capsLockOn, highlighted lasts for one key. After "a" goes out as
                    // "A", the flag is cleared and the board is rebuilt. With capsLockOn the flag
                    // stays set for the keys that follow.
                    if (this.inputState.highlighted && !this.inputState.capsLockOn) {
                        this.inputState.highlighted = false;
                        this.inputState.rebuildBoard();
                    }
                }
                return wa.k_2.a;
            case 1:
                // Kind 1 and the default branch treat 符号 as a board switch, not as text. Kind 1
                // also sets columnCount to 1 before rebuilding, while the default branch leaves
                // the column count as it is.
                if (kb.i_2.a(this.text, "符号")) {
                    this.inputState.composing = true;
                    this.inputState.columnCount = 1;
                    this.inputState.rebuildBoard();
                    break;
                } else {
                    this.inputState.colorScheme.commitText(this.text);
                    break;
                }
            case 2:
                InputEventListener callback = this.inputState.colorScheme;
                String text = this.text;
                // Each hash case is followed by an equals check, so a different string with a
                // colliding hash falls through to onClear. For example, "123" hashes to 49*961 +
                // 50*31 + 51 = 48690 and then matches. Any text not listed also calls onClear.
                switch (text.hashCode()) {
                    case 48:
                        if (text.equals("0")) {
                            callback.commitText(text);
                            break;
                        }
                        callback.onClear();
                        break;
                    case 46:
                        if (text.equals(".")) {
                            callback.commitText(text);
                            break;
                        }
                        callback.onClear();
                        break;
                    case 48690:
                        if (text.equals("123")) {
                            // "123" and 拼音 both turn composing off. They differ only in committed,
                            // which is true for "123" and false for 拼音.
                            this.inputState.committed = true;
                            this.inputState.composing = false;
                            this.inputState.rebuildBoard();
                            break;
                        }
                        callback.onClear();
                        break;
                    case 824439:
                        if (text.equals("拼音")) {
                            this.inputState.committed = false;
                            this.inputState.composing = false;
                            this.inputState.rebuildBoard();
                            break;
                        }
                        callback.onClear();
                        break;
                    case 998658:
                        if (text.equals("空格")) {
                            callback.onSpaceKey();
                            break;
                        }
                        callback.onClear();
                        break;
                    default:
                        callback.onClear();
                        break;
                }
                return wa.k_2.a;
            case 3:
                // Kind 3 sends the text "clipboard" to onClipboardRequested and passes any other
                // text to setLayoutType as a layout name.
                if (kb.i_2.a(this.text, "clipboard")) {
                    this.inputState.colorScheme.onClipboardRequested();
                } else {
                    this.inputState.setLayoutType(this.text);
                }
                return wa.k_2.a;
            case 4:
                this.inputState.colorScheme.commitText(this.text);
                break;
            default:
                if (kb.i_2.a(this.text, "符号")) {
                    this.inputState.composing = true;
                    this.inputState.rebuildBoard();
                } else {
                    this.inputState.colorScheme.commitText(this.text);
                }
                return wa.k_2.a;
        }
        return wa.k_2.a;
    }

    public KeyInputTask(CandidateBar inputState2, String text2, int i) {
        super(0);
        this.kind = i;
        this.inputState = inputState2;
        this.text = text2;
    }
}
