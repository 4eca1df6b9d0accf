/*
 * Wraps one command code chosen at construction and, when invoked, applies it to the CandidateBar
 * it holds, always returning VoidValue.INSTANCE. Some codes forward a single editing call through
 * colorScheme. Others change the bar's clipboard preview, auto-commit mode or input state and then
 * rebuild the candidate strip, board or layout. Codes 10 and 11 page through candidate layers when
 * candidate windows are enabled and otherwise move the text cursor by one.
 */
package app.keyboard;

import core.VoidValue;
import functions.Action;
import lang.BaseLambda;

public final class ToolbarCommand extends BaseLambda implements Action {
    public final int command;
    public final CandidateBar bar;

    public ToolbarCommand(CandidateBar bar, int i) {
        super(0);
        this.command = i;
        this.bar = bar;
    }

    @Override
    public final Object invoke() {
        switch (this.command) {
            case 0:
                this.bar.colorScheme.deleteBackward();
                return VoidValue.INSTANCE;
            case 1:
                this.bar.colorScheme.commitComposing();
                return VoidValue.INSTANCE;
            case 2:
                this.bar.colorScheme.insertSpace();
                return VoidValue.INSTANCE;
            case 3:
                this.bar.resetInput();
                return VoidValue.INSTANCE;
            case 4:
                this.bar.colorScheme.openClipboard();
                return VoidValue.INSTANCE;
            case 5:
                this.bar.colorScheme.openSettings();
                return VoidValue.INSTANCE;
            case 6:
                CandidateBar bar = this.bar;
                bar.clipboardText = null;
                // The preview text is dropped and a fallback message is shown in its place when
                // the board is rebuilt.
                bar.clipboardFallback = "预览已清除";
                bar.rebuildBoard();
                return VoidValue.INSTANCE;
            case 7:
                CandidateBar bar2 = this.bar;
                String str = bar2.clipboardText;
                // With no preview text, nothing is committed.
                if (str != null) {
                    bar2.colorScheme.commitText(str);
                }
                return VoidValue.INSTANCE;
            case 8:
                this.bar.colorScheme.hideKeyboard();
                return VoidValue.INSTANCE;
            case 9:
                // The listener is optional, and nothing happens when none is set.
                jb.a_2 onInputInteractionFinished = this.bar.getOnInputInteractionFinished();
                if (onInputInteractionFinished != null) {
                    onInputInteractionFinished.invoke();
                }
                return VoidValue.INSTANCE;
            case 10:
                CandidateBar bar3 = this.bar;
                if (bar3.candidateWindowsEnabled) {
                    // Pages back 16 layers, clamped at 0; layerIndex 10 goes to 0 and 40 goes to
                    // 24.
                    CandidateBar.scrollToLayer(bar3, Math.max(0, bar3.layerIndex - 16), null, false, 6);
                } else {
                    bar3.colorScheme.moveCursor(-1);
                }
                return VoidValue.INSTANCE;
            case 11:
                CandidateBar bar4 = this.bar;
                if (bar4.candidateWindowsEnabled) {
                    // Pages forward 16 layers, with no upper clamp applied here.
                    CandidateBar.scrollToLayer(bar4, bar4.layerIndex + 16, null, false, 6);
                } else {
                    bar4.colorScheme.moveCursor(1);
                }
                return VoidValue.INSTANCE;
            case 12:
                CandidateBar bar5 = this.bar;
                // Clears the layout name and the clipboard preview, resets the input state with
                // true and turns auto-commit off, then rebuilds the strip before the board.
                bar5.layoutName = null;
                bar5.clipboardText = null;
                bar5.resetInputState(true);
                bar5.autoCommit = false;
                bar5.rebuildCandidateStrip();
                bar5.rebuildBoard();
                return VoidValue.INSTANCE;
            case 13:
                CandidateBar bar6 = this.bar;
                // Toggles auto-commit, then rebuilds the strip, updates the layout and rebuilds
                // the board, in that order.
                bar6.autoCommit = !bar6.autoCommit;
                bar6.rebuildCandidateStrip();
                bar6.updateLayout();
                bar6.rebuildBoard();
                return VoidValue.INSTANCE;
            case 14:
                CandidateBar bar7 = this.bar;
                // Same as code 12, except that the layout name and clipboard preview are kept.
                bar7.resetInputState(true);
                bar7.autoCommit = false;
                bar7.rebuildCandidateStrip();
                bar7.rebuildBoard();
                return VoidValue.INSTANCE;
            case 15:
                CandidateBar bar8 = this.bar;
                // Resets with false and turns auto-commit on; with candidate windows enabled, it
                // scrolls to layer 0 instead of rebuilding the strip and board here.
                bar8.layoutName = null;
                bar8.clipboardText = null;
                bar8.resetInputState(false);
                bar8.autoCommit = true;
                if (bar8.candidateWindowsEnabled) {
                    CandidateBar.scrollToLayer(bar8, 0, null, false, 6);
                } else {
                    bar8.rebuildCandidateStrip();
                    bar8.rebuildBoard();
                }
                return VoidValue.INSTANCE;
            default:
                // Any code other than 0 to 15 marks input inactive, flushes the pending update and
                // updates the layout.
                CandidateBar bar9 = this.bar;
                bar9.inputActive = false;
                bar9.flushPendingUpdate();
                bar9.updateLayout();
                return VoidValue.INSTANCE;
        }
    }
}
