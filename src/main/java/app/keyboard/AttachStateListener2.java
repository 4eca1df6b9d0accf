/*
 * Runs attachAction when the view attaches, but only if token is a Long matching
 * inputView.cachedPane, and it records the action in inputView.clipboardState first; on detach
 * that field is cleared only while it still holds this exact action.
 */
package app.keyboard;

import app.task.ContinuationWrapper;
import android.view.View;

/** 挂载时若面板令牌仍匹配则登记并执行回调；解绑时清除仍属于本回调的登记。 */
public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public final CandidateBar inputView;
    public final Object token;
    public final ContinuationWrapper attachAction;
    public AttachStateListener2(CandidateBar inputView, Object token,
                                ContinuationWrapper attachAction) {
        this.inputView = inputView;
        this.token = token;
        this.attachAction = attachAction;
    }
    @Override
    public final void onViewAttachedToWindow(View v) {
        if (token instanceof Long && (Long) token == inputView.cachedPane) {
            inputView.clipboardState = attachAction;
            attachAction.invoke();
        }
    }
    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (inputView.clipboardState == attachAction) inputView.clipboardState = null;
    }
}
