/*
 * Builds small styled views for customer lists from one UiFactory's palette and dp scaling: a
 * 44-unit square avatar with an optional favorite badge, a single-line tag chip whose colors
 * depend on selection and dark mode, and a rounded panel background.
 */
package app.customer;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.UiFactory;

import com.ralvevia.bazhuayu.R;

public final class CustomerCellFactory {
    public final UiFactory uiFactory;
    /**
     * Copied from the factory once, at construction, so a later change to the factory's
     * softBackgroundColor is not seen by tags built afterwards.
     */
    public final int tagBackgroundColor;
    public final int highlightTextColor;
    public final int auxiliaryColor;

    static {
        // Only the call is kept; its result is discarded.
        xa.l_2.R(new Integer[]{-12753263, -5024635, -16727088, -29400, -10398219, -9197915});
    }

    public CustomerCellFactory(UiFactory uiFactory) {
        this.uiFactory = uiFactory;
        this.tagBackgroundColor = uiFactory.softBackgroundColor;
        this.highlightTextColor = uiFactory.highlightTextColor;
        this.auxiliaryColor = uiFactory.auxiliaryColor;
    }

    public final FrameLayout createAvatar(String str, boolean favorite) {
        String initial = pb.h_2.C0(1, str);
        UiFactory uiFactory = this.uiFactory;
        // The avatar text is whatever pb.h_2.C0(1, str) returns for the given string, drawn at 17
        // in the title color; gravity 17 is Gravity.CENTER.
        TextView textView = UiFactory.createTextView(uiFactory, initial, 17.0f, uiFactory.titleTextColor, true, false, 0, 48);
        textView.setGravity(17);
        textView.setBackground(UiFactory.roundedDrawable(uiFactory, uiFactory.accentBackgroundColor, 12, 0, 0, 12));
        FrameLayout frameLayout = new FrameLayout(textView.getContext());
        // Clipping is turned off because the badge reaches a little past the 44-unit avatar: its
        // right edge sits at 29.236 + 15.528 = 44.764 and its bottom at 29.9392 + 14.9553 =
        // 44.8945 density units, if dp() scales by the same density.
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        frameLayout.addView(textView, new FrameLayout.LayoutParams(uiFactory.dp(44), uiFactory.dp(44)));
        if (favorite) {
            float density = frameLayout.getResources().getDisplayMetrics().density;
            ImageView imageView = new ImageView(frameLayout.getContext());
            imageView.setImageResource(R.drawable.octopus_customer_favorite_badge);
            imageView.setContentDescription("已收藏");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) Math.rint(15.528f * density), (int) Math.rint(14.9553f * density));
            layoutParams.leftMargin = (int) Math.rint(29.236f * density);
            layoutParams.topMargin = (int) Math.rint(density * 29.9392f);
            frameLayout.addView(imageView, layoutParams);
        }
        return frameLayout;
    }

    public final TextView createTag(String str, boolean selected) {
        // A null label fails here with NullPointerException before any view is built.
        str.getClass();
        UiFactory uiFactory = this.uiFactory;
        // Selected tags use highlightTextColor in dark mode and a fixed color in light mode;
        // unselected tags use secondaryTextColor.
        TextView textView = UiFactory.createTextView(uiFactory, str, 11.0f,
                selected ? (uiFactory.darkMode ? uiFactory.highlightTextColor : -4437476) : uiFactory.secondaryTextColor,
                false, false, 0, 56);
        textView.setSingleLine(true);
        textView.setGravity(17);
        // The background follows the same split: accentBackgroundColor when selected in dark mode,
        // selectedLightBackgroundColor when selected in light mode, otherwise the cached
        // tagBackgroundColor.
        textView.setBackground(UiFactory.roundedDrawable(uiFactory,
                selected ? (uiFactory.darkMode ? uiFactory.accentBackgroundColor : uiFactory.selectedLightBackgroundColor) : this.tagBackgroundColor,
                4, 0, 0, 12));
        textView.setPadding(uiFactory.dp(4), 0, uiFactory.dp(4), 0);
        return textView;
    }

    public final GradientDrawable createPanelBackground() {
        UiFactory uiFactory = this.uiFactory;
        return UiFactory.roundedDrawable(uiFactory, uiFactory.panelBackgroundColor, 16, 0, 0, 12);
    }
}
