package app.keyboard;

import android.widget.Button;

/**
 * Gate of the letter popup shown while swiping on a nine-key key: it stays only while the same
 * gesture goes on (same detach count, input mode and layout, key still attached).
 */
public final class SelectionPopupHandler implements jb.a_2 {
    public final lang.TouchState cursor;
    public final CandidateBar state;
    public final Button button;
    public final long detachCount;
    public final lang.TouchState candidateId;
    public final boolean chineseMode;
    public final String keyboardId;

    public SelectionPopupHandler(lang.TouchState cursor, CandidateBar state, Button button, long detachCount,
                                 lang.TouchState candidateId, boolean chineseMode, String keyboardId) {
        this.cursor = cursor;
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
                && kb.i_2.a(bar.candidateConfig.layout, keyboardId) && button.isAttachedToWindow() && button.isShown());
    }
}
