/*
 * Builds a compact horizontal chip showing a locked customer's name with a clear button, plus a
 * helper that adds rows to its menu. The constructor lays out a name button, sized from its
 * measured text, and a close-icon button wired to clearAction. addMenuItem appends an
 * icon-and-label row to a given menu and runs an action on click. The popup field is held by the
 * view and dismissed when the view leaves its window.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.customer.DelegatingClickListener;
import app.core.SettingsCallbackLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomerLockView extends LinearLayout {
    public final Lambda pressAction;
    public final Lambda menuAction;
    public final Lambda extraAction;
    public final Lambda clearAction;
    public final UiFactory uiFactory;
    /**
     * Assigned outside this file; onDetachedFromWindow dismisses it and resets it to null.
     */
    public PopupWindow popup;

    public CustomerLockView(Context context, String name, Function0 pressAction, Function0 menuAction, Function0 extraAction, Function0 clearAction) {
        super(context);
        this.pressAction = (Lambda) pressAction;
        this.menuAction = (Lambda) menuAction;
        this.extraAction = (Lambda) extraAction;
        this.clearAction = (Lambda) clearAction;
        UiFactory uiFactory = new UiFactory(context);
        this.uiFactory = uiFactory;
        // Horizontal orientation (0) with vertically centred children (16).
        setOrientation(0);
        setGravity(16);
        setBackground(UiFactory.roundedBackground(uiFactory, uiFactory.surfaceColor, 12, 0, 0, 12));
        setPadding(uiFactory.dp(12), 0, uiFactory.dp(12), 0);
        // Names longer than four code points are shortened with an ellipsis.
        int[] codePoints = name.codePoints().toArray();
        String shortName;
        // For example, "ABCDEFG" becomes "ABCD..."; counting code points keeps a surrogate pair,
        // such as an emoji, whole.
        if (codePoints.length > 4) {
            shortName = new String(codePoints, 0, 4).concat("...");
        } else {
            shortName = name;
        }
        // The button shows the shortened name, while its content description below carries the
        // full name.
        TextDrawableButton nameButton = UiFactory.createButtonDefault(uiFactory, shortName, ButtonStyle.PLAIN, false, 15.0f, pressAction, new SettingsCallbackLambda(13, this, name), 4);
        nameButton.setTag("customer.lock.name");
        nameButton.setContentDescription("筛选客户：" + name);
        nameButton.setTypeface(Typeface.DEFAULT);
        int textColor = uiFactory.textColor;
        nameButton.setTextColor(textColor);
        nameButton.setPadding(0, 0, 0, 0);
        addView(nameButton, new LinearLayout.LayoutParams(0, uiFactory.dp(24), 1.0f));
        // Child 0 is the name button just added; its paint measures the shortened text.
        View childAt = getChildAt(0);
        // Width in dp is the text width plus 44 dp, rounded up to a multiple of 4: 60 px of text
        // at density 2 is 30 dp, then 74 dp, ceil(18.5) = 19, so 76 dp.
        setMinimumWidth(uiFactory.dp((int) (float) Math.ceil((((TextView) childAt).getPaint().measureText(shortName) / getResources().getDisplayMetrics().density + 44) / 4) * 4));
        // Icon-only button: its text is empty and the close icon is set as its start compound
        // drawable.
        TextDrawableButton cancelButton = UiFactory.createButtonDefault(uiFactory, "", ButtonStyle.PLAIN, false, 0.0f, pressAction, clearAction, 12);
        cancelButton.setTag("customer.lock.cancel");
        cancelButton.setContentDescription("清除客户筛选");
        cancelButton.setPadding(0, 0, 0, 0);
        cancelButton.setCompoundDrawables(uiFactory.icon(IconType.CLOSE, textColor, 16, 1.7f), null, null, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(uiFactory.dp(16), uiFactory.dp(24));
        layoutParams.setMarginStart(uiFactory.dp(4));
        addView(cancelButton, layoutParams);
    }

    public static final void addMenuItem(LinearLayout menu, CustomerLockView lockView, String label, IconType iconType, Function0 action) {
        android.graphics.drawable.Drawable drawable;
        UiFactory uiFactory = lockView.uiFactory;
        LinearLayout row = uiFactory.row(16);
        row.setTag("customer.lock.menu.".concat(label));
        row.setContentDescription(label);
        row.setClickable(true);
        row.setFocusable(true);
        int padding = uiFactory.dp(12);
        int iconColor = uiFactory.iconColor;
        row.setPadding(padding, 0, uiFactory.dp(12), 0);
        ImageView imageView = new ImageView(row.getContext());
        // This label draws a SwapDrawable, so iconType is ignored for it.
        if (label.equals("更换客户")) {
            drawable = new SwapDrawable(iconColor, uiFactory.dp(20));
        } else {
            drawable = uiFactory.icon(iconType, iconColor, 20, 1.7f);
        }
        imageView.setImageDrawable(drawable);
        // The icon is hidden from accessibility (2) because the row already carries the label as
        // its description.
        imageView.setImportantForAccessibility(2);
        row.addView(imageView, new LinearLayout.LayoutParams(uiFactory.dp(20), uiFactory.dp(20)));
        TextView labelView = UiFactory.label(lockView.uiFactory, label, 17.0f, 0, false, false, 0, 60);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        layoutParams.setMarginStart(uiFactory.dp(16));
        row.addView(labelView, layoutParams);
        row.setOnClickListener(new DelegatingClickListener(7, lockView, action));
        menu.addView(row, new LinearLayout.LayoutParams(-1, uiFactory.dp(42)));
    }

    public final void onDetachedFromWindow() {
        // Dismissing here keeps the popup from outliving the window it was shown over; clearing
        // the field drops the reference.
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popup = null;
        super.onDetachedFromWindow();
    }
}
