package app.keyboard;

import android.widget.Button;

/**
 * Gate of the debug key hint shown while a nine-key key is held: the hint stays only while the
 * same press goes on (same detach count, same input mode and layout, key still shown).
 */
public final class TextInputHandler implements jb.a_2 {
    public final CandidateBar state;
    public final Button button;
    public final long detachCount;
    public final lang.TouchState candidateId;
    public final boolean chineseMode;
    public final String keyboardId;

    public TextInputHandler(CandidateBar state, Button button, long detachCount, lang.TouchState candidateId,
                            boolean chineseMode, String keyboardId) {
        this.state = state;
        this.button = button;
        this.detachCount = detachCount;
        this.candidateId = candidateId;
        this.chineseMode = chineseMode;
        this.keyboardId = keyboardId;
    }

    @Override
    public final Object b() {
        CandidateBar bar = state;
        return Boolean.valueOf(bar.detachCount == detachCount && bar.chineseMode == chineseMode
                && kb.i_2.a(bar.candidateConfig.layout, keyboardId) && button.isAttachedToWindow() && button.isShown()
                && button.isPressed());
    }
}
