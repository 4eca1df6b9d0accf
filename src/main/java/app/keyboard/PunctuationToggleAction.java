/*
 * The constructor's argument order picks the mode: (keyboard, enabled) builds mode 1 and (enabled,
 * keyboard) builds mode 0, so swapping the arguments changes the behavior.
 */
package app.keyboard;

import android.widget.Toast;

import java.util.Objects;

import app.keyboard.settings.FeatureFlagStore;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * mode 0：切换并保存标点设置，保存失败时提示；
 * mode 1：重置候选相关的临时状态并按需重新布局。
 */
public final class PunctuationToggleAction extends kb.j_2 implements Function0 {
    public final int mode;
    public final CandidateBar keyboard;
    public final boolean enabled;

    public PunctuationToggleAction(CandidateBar keyboard, boolean enabled) {
        super(0);
        this.mode = 1;
        this.keyboard = keyboard;
        this.enabled = enabled;
    }

    public PunctuationToggleAction(boolean enabled, CandidateBar keyboard) {
        super(0);
        this.mode = 0;
        this.enabled = enabled;
        this.keyboard = keyboard;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // The stored flag is negated: an instance built with true saves false, and one
                // built with false saves true.
                boolean enabled = !this.enabled;
                CandidateBar keyboard = this.keyboard;
                Object result;
                try {
                    // 先持久化设置，成功后再更新键盘
                    new FeatureFlagStore(Objects.requireNonNull(keyboard.getContext()), 0).setEnabled(enabled);
                    result = unit;
                } catch (Throwable th) {
                    // Any Throwable from building the store or saving becomes a failure result
                    // instead of propagating. This includes a null context rejected by
                    // requireNonNull.
                    result = new Result.Failure(th);
                }
                // The keyboard changes only when saving succeeded, and rebuildBoard runs before
                // updateLayout.
                if (!(result instanceof Result.Failure)) {
                    keyboard.punctuationEnabled = enabled;
                    keyboard.rebuildBoard();
                    keyboard.updateLayout();
                }
                Throwable failure = wa.f.a(result);
                // A failure shows a short toast, and punctuationEnabled keeps its earlier value.
                if (failure != null) {
                    Toast.makeText(keyboard.getContext(), "\u6807\u70b9\u8bbe\u7f6e\u672a\u4fdd\u5b58", Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            default: {
                CandidateBar submitted = this.keyboard;
                // All four flags are written before relayoutIfNeeded, so it sees hasCandidates,
                // dirty and composing cleared and hasCandidates2 equal to enabled.
                submitted.hasCandidates = false;
                submitted.dirty = false;
                submitted.hasCandidates2 = this.enabled;
                submitted.composing = false;
                submitted.relayoutIfNeeded();
                return Unit.INSTANCE;
            }
        }
    }
}
