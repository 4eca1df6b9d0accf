/*
 * Wraps one command code chosen at construction and, when invoked, applies it to the CandidateBar
 * it holds. Codes 0 to 2 return a value read from or built for the bar, and any code above 28 or
 * below 0 returns the bar's composeCursor. Every other code performs one editing or layout step
 * and returns VoidValue.INSTANCE. Several codes lead to the same call: deleteBackward for 4, 8, 19
 * and 26; sendEnter for 6, 16 and 23; insertSpace for 7, 17 and 28; switchInputMethod for 10, 15
 * and 27.
 */
package app.keyboard;

import android.os.SystemClock;

import core.VoidValue;
import functions.Action;
import lang.BaseLambda;

/**
 * A zero-argument action, since super(0) gives the lambda arity 0, so one instance stands for one
 * fixed command on one bar.
 */
public final class EditorCommand extends BaseLambda implements Action {
    /**
     * Selects the switch branch in invoke; it is never changed after construction.
     */
    public final int command;
    public final CandidateBar bar;

    public EditorCommand(CandidateBar bar, int i) {
        super(0);
        this.command = i;
        this.bar = bar;
    }

    @Override
    public final Object invoke() {
        // Each case reads the bar's fields when it runs, not at construction, so the same instance
        // acts on the bar's current state every time it is invoked.
        switch (this.command) {
            case 0:
                return this.bar.colorScheme.inputState();
            case 1:
                return Integer.valueOf(this.bar.textColor);
            case 2:
                CandidateBar bar = this.bar;
                // The icon is rebuilt on each call from the bar's current mode and theme, at a
                // size of 24 dp converted to pixels.
                return new StatusIconDrawable(bar.chineseMode, bar.isDarkTheme, bar.dpToPx(24));
            case 3:
                this.bar.cancelPending();
                return VoidValue.INSTANCE;
            case 4:
                this.bar.colorScheme.deleteBackward();
                return VoidValue.INSTANCE;
            case 5:
                CandidateBar bar2 = this.bar;
                // Cycles the column count through 0, 1 and 2; for example, 2 becomes (2 + 1) % 3 =
                // 0.
                bar2.columnCount = (bar2.columnCount + 1) % 3;
                bar2.rebuildBoard();
                return VoidValue.INSTANCE;
            case 6:
                this.bar.colorScheme.sendEnter();
                return VoidValue.INSTANCE;
            case 7:
                this.bar.colorScheme.insertSpace();
                return VoidValue.INSTANCE;
            case 8:
                this.bar.colorScheme.deleteBackward();
                return VoidValue.INSTANCE;
            case 9:
                CandidateBar bar3 = this.bar;
                // When composing is on, this branch turns it off, because negating true gives
                // false, and resets the column count to 0 before rebuilding; when composing is
                // off, only the QWERTY legend is updated.
                if (bar3.composing) {
                    bar3.composing = !bar3.composing;
                    bar3.columnCount = 0;
                    bar3.rebuildBoard();
                } else {
                    CandidateBar.updateQwertyLegend(bar3);
                }
                return VoidValue.INSTANCE;
            case 10:
                this.bar.colorScheme.switchInputMethod();
                return VoidValue.INSTANCE;
            case 11:
                CandidateBar bar4 = this.bar;
                // Clears both the composing and committed flags together so that the rebuilt board
                // starts from neither state.
                bar4.composing = false;
                bar4.committed = false;
                bar4.rebuildBoard();
                return VoidValue.INSTANCE;
            case 12:
                long uptimeMillis = SystemClock.uptimeMillis();
                CandidateBar bar5 = this.bar;
                // a second tap within 300 ms turns on caps lock
                boolean z = bar5.highlighted && !bar5.capsLockOn && bar5.lastDrawTime > 0 && uptimeMillis - bar5.lastDrawTime <= 300;
                // Trace: from off, a tap at t=1000 turns highlight on and stores 1000. A tap at
                // t=1200 is 200 ms later and within 300, so z is true; highlight stays on and caps
                // lock turns on. A later tap then finds capsLockOn true, so z is false and
                // highlight turns off. If the second tap comes at t=1400 instead, 400 ms exceeds
                // 300 and highlight turns off.
                if (!bar5.highlighted || z) {
                    bar5.highlighted = true;
                } else {
                    bar5.highlighted = false;
                }
                bar5.capsLockOn = z;
                // The tap time is kept only while highlight is on without caps lock; otherwise it
                // is set to 0, and the lastDrawTime > 0 test then stops a stale time from counting
                // as a double tap.
                bar5.lastDrawTime = (bar5.highlighted && !z) ? uptimeMillis : 0L;
                bar5.rebuildBoard();
                return VoidValue.INSTANCE;
            case 13:
                this.bar.resetInput();
                return VoidValue.INSTANCE;
            case 14:
                this.bar.colorScheme.hideKeyboard();
                return VoidValue.INSTANCE;
            case 15:
                this.bar.colorScheme.switchInputMethod();
                return VoidValue.INSTANCE;
            case 16:
                this.bar.colorScheme.sendEnter();
                return VoidValue.INSTANCE;
            case 17:
                this.bar.colorScheme.insertSpace();
                return VoidValue.INSTANCE;
            case 18:
                this.bar.colorScheme.openSymbols();
                return VoidValue.INSTANCE;
            case 19:
                this.bar.colorScheme.deleteBackward();
                return VoidValue.INSTANCE;
            case 20:
                CandidateBar bar6 = this.bar;
                // The pending update is flushed before the composing text is committed, so this
                // order must be kept.
                bar6.flushPendingUpdate();
                bar6.colorScheme.commitComposing();
                return VoidValue.INSTANCE;
            case 21:
                this.bar.colorScheme.commitText("！");
                return VoidValue.INSTANCE;
            case 22:
                CandidateBar bar7 = this.bar;
                // Toggles the dirty flag, then rebuilds the board and then the layout.
                bar7.dirty = !bar7.dirty;
                bar7.rebuildBoard();
                bar7.updateLayout();
                return VoidValue.INSTANCE;
            case 23:
                this.bar.colorScheme.sendEnter();
                return VoidValue.INSTANCE;
            case 24:
                CandidateBar bar8 = this.bar;
                bar8.inputActive = false;
                // Turns input off and flips composing2 before both rebuilds run.
                bar8.composing2 = !bar8.composing2;
                bar8.rebuildBoard();
                bar8.updateLayout();
                return VoidValue.INSTANCE;
            case 25:
                CandidateBar bar9 = this.bar;
                bar9.inputActive = false;
                // Input is marked inactive before the layout type changes to emoji.
                bar9.setLayoutType("emoji");
                return VoidValue.INSTANCE;
            case 26:
                this.bar.colorScheme.deleteBackward();
                return VoidValue.INSTANCE;
            case 27:
                this.bar.colorScheme.switchInputMethod();
                return VoidValue.INSTANCE;
            case 28:
                this.bar.colorScheme.insertSpace();
                return VoidValue.INSTANCE;
            default:
                // Any code not listed above lands here and returns a value rather than VoidValue.
                return this.bar.composeCursor;
        }
    }
}
