package common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Drawing helper for icon-only keys and buttons. */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /**
     * For a view without text that has a compound drawable, draws that drawable centred in the
     * view and returns true; otherwise draws nothing and returns false (the view draws itself).
     */
    public static boolean drawCompoundDrawableIcon(TextView view, Canvas canvas) {
        CharSequence text = view.getText();
        if (text != null && text.length() > 0) {
            return false;
        }
        Drawable icon = null;
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                icon = drawable;
                break;
            }
        }
        if (icon == null) {
            return false;
        }
        int width = icon.getBounds().width() > 0 ? icon.getBounds().width() : icon.getIntrinsicWidth();
        int height = icon.getBounds().height() > 0 ? icon.getBounds().height() : icon.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        int left = (view.getWidth() - width) / 2;
        int top = (view.getHeight() - height) / 2;
        canvas.save();
        canvas.translate(view.getScrollX(), view.getScrollY());
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(canvas);
        canvas.restore();
        return true;
    }
}
