/*
 * Click listener that acts only when condition returns true. It then dispatches the image preview
 * action for the stored view and passes position to action.
 */
package app.keyboard;

import android.view.View;

import app.octopus.ActionDispatch;
import app.octopus.UiAction;

public final class ImagePreviewClick implements View.OnClickListener {
    public final jb.a_2 condition;
    public final View previewView;
    public final kb.j_2 action;
    public final int position;

    public ImagePreviewClick(jb.a_2 condition, View previewView, jb.l_2 action, int position) {
        this.condition = condition;
        this.previewView = previewView;
        // Because action is cast here, an argument of any other type fails with ClassCastException
        // at construction.
        this.action = (kb.j_2) action;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        jb.a_2 condition = this.condition;
        condition.getClass();
        if (((Boolean) condition.b()).booleanValue()) {
            UiAction uiAction = UiAction.IMAGE_PREVIEW;
            ActionDispatch.dispatchAction(this.previewView, uiAction);
            Integer position = this.position;
            ((jb.l_2) this.action).a(position);
        }
    }
}
