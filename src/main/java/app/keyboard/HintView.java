package app.keyboard;

import android.content.Context;
import android.widget.LinearLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;

/**
 * Loading placeholder of the commerce panels: rows of shimmering bars shaped after the content
 * that is loading (HintType). With animate false the bars are drawn still.
 */
public final class HintView extends LinearLayout {
    public final HintType type;

    public HintView(Context context, HintType type) {
        this(context, type, true);
    }

    public HintView(Context context, HintType type, boolean animate) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setContentDescription("\u6b63\u5728\u52a0\u8f7d");
        UiFactory ui = new UiFactory(context);
        int pad = ui.dpToPx(12);
        setPadding(pad, pad, pad, pad);
        for (int i = 0; i < type.rows; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (type.avatar) {
                row.addView(bar(context, ui, animate), new LinearLayout.LayoutParams(ui.dpToPx(36), ui.dpToPx(36)));
            }
            LinearLayout lines = new LinearLayout(context);
            lines.setOrientation(VERTICAL);
            LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ui.dpToPx(14));
            lines.addView(bar(context, ui, animate), first);
            LinearLayout.LayoutParams second = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ui.dpToPx(12));
            second.topMargin = ui.dpToPx(6);
            second.rightMargin = ui.dpToPx(48 + 16 * (i % 3));
            lines.addView(bar(context, ui, animate), second);
            LinearLayout.LayoutParams linesParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            linesParams.leftMargin = type.avatar ? ui.dpToPx(10) : 0;
            row.addView(lines, linesParams);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = ui.dpToPx(12);
            addView(row, rowParams);
        }
    }

    private static View bar(Context context, UiFactory ui, boolean animate) {
        View view = new View(context);
        ShimmerDrawable drawable = new ShimmerDrawable(ui.surfaceColor, ui.dark, ui.dpToPx(6));
        view.setBackground(drawable);
        if (!animate) {
            drawable.setVisible(false, false);
        }
        return view;
    }
}
