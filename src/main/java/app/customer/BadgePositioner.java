package app.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.keyboard.TextDrawableButton;

/**
 * Keeps a tab's quantity badge just after the end of the tab's label text, whatever width the
 * tab gets; the badge stays inside the tab's frame.
 */
public final class BadgePositioner implements View.OnLayoutChangeListener {
    public final TextView badge;
    public final FrameLayout frame;
    public final TextDrawableButton tabButton;
    public final String label;
    public final CommerceView view;

    public BadgePositioner(TextView badge, FrameLayout frame, TextDrawableButton tabButton, String label, CommerceView view) {
        this.badge = badge;
        this.frame = frame;
        this.tabButton = tabButton;
        this.label = label;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextDrawableButton button = this.tabButton;
        float textWidth = button.getPaint().measureText(this.label);
        // The label is centred in the button, so its end is half the text width past the centre.
        float labelEnd = button.getLeft() + button.getWidth() / 2.0F + textWidth / 2.0F;
        float x = labelEnd + this.view.styler.dpToPx(2);
        float maxX = this.frame.getWidth() - this.badge.getWidth();
        float translation = Math.max(0.0F, Math.min(x, maxX));
        if (this.badge.getTranslationX() != translation) {
            this.badge.setTranslationX(translation);
        }
    }
}
