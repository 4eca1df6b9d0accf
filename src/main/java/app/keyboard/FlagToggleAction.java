/*
 * Sets pickerOpen on a ProductLookupView to false for mode 0 or to true for any other mode, then
 * runs the given RedrawTask.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 切换 ProductLookupView.pickerOpen 后重新执行刷新任务。
 * mode 0 关闭，其余打开。
 */
public final class FlagToggleAction extends kb.j_2 implements Function0 {
    public final int mode;
    public final ProductLookupView keyboard;
    public final RedrawTask callback;

    public FlagToggleAction(ProductLookupView keyboard, RedrawTask callback, int mode) {
        super(0);
        this.mode = mode;
        this.keyboard = keyboard;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The flag is written before the callback runs, so the callback sees the new
                // value.
                keyboard.pickerOpen = false;
                this.callback.b();
                return Unit.INSTANCE;
            default:
                keyboard.pickerOpen = true;
                this.callback.b();
                return Unit.INSTANCE;
        }
    }
}
