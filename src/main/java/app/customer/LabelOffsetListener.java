/*
 * Keeps a label placed just to the right of a text centred in a container: on every layout change
 * of the watched view it sets the label's left margin to half the container width plus half the
 * text's measured width plus 4dp.
 */
package app.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.keyboard.TextDrawableButton;

public final class LabelOffsetListener implements View.OnLayoutChangeListener {

    public final TextView label;
    public final FrameLayout container;
    public final TextDrawableButton paintHolder;
    public final String text;
    public final CommerceView styler;

    public LabelOffsetListener(TextView label, FrameLayout container, TextDrawableButton paintHolder,
                               String text, CommerceView styler) {
        this.label = label;
        this.container = container;
        this.paintHolder = paintHolder;
        this.text = text;
        this.styler = styler;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView textView = this.label;
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // The cast requires the label's parent to be a FrameLayout.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
        float width = this.container.getWidth() / 2.0f;
        // Example: container 400px and text 60px wide with dp(4) = 8 gives 200 + 30 + 8 = 238. The
        // float sum is truncated to int.
        int offset = (int) (this.paintHolder.getPaint().measureText(this.text) / 2.0f + width + this.styler.styler.dp(4));
        // Layout params are reset only on a real change. setLayoutParams requests another layout,
        // which would call this listener again.
        if (frameParams.leftMargin != offset) {
            frameParams.leftMargin = offset;
            textView.setLayoutParams(frameParams);
        }
    }
}
