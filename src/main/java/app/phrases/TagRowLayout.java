/*
 * Lays out a title and badges on one line: the badges are measured first at their natural size,
 * the title is then capped to the width left over, and onLayout places the visible children left
 * to right with spacing between them.
 */
package app.phrases;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One line of a title followed by badges, spaced apart. The first child (the title) takes what
 * room is left after the others and is cut off first; all children are centred vertically.
 */
public final class TagRowLayout extends ViewGroup {
    public final int spacing;

    public TagRowLayout(Context context, int spacing) {
        super(context);
        this.spacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int others = 0;
        // The loop starts at index 1, so only the badges are measured here, unconstrained. Each
        // visible badge adds its width plus one spacing, which also covers the gap after the
        // title.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(unspecified, unspecified);
            others += child.getMeasuredWidth() + spacing;
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (getChildCount() > 0) {
            View title = getChildAt(0);
            // For example, with width 300, badges of 80 and 40, and spacing 8, others is 136 and
            // the title gets at most 164. Badges wider than the row clamp the title's room to 0.
            int room = Math.max(0, width - others);
            title.measure(MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST), unspecified);
            height = Math.max(height, title.getMeasuredHeight());
        }
        // The row always takes the full width it was offered; its height is the tallest child,
        // resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The clamp at 0 makes a child taller than the row start at the top instead of above
            // it.
            int y = Math.max(0, (height - child.getMeasuredHeight()) / 2);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
        }
    }
}
