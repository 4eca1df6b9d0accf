/*
 * Builds a scrollable state view in one of three forms. It either adopts a supplied
 * CommerceStateView, shows an informational HintView row, or lays out an icon, a headline,
 * optional detail lines and a retry button. The defaults bit mask first picks fallback values for
 * several parameters. Tags built from the chosen prefix mark the viewport and content views, and
 * retryTag marks the retry button, so other code can find them.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.CommerceStateView;

public class StatePlaceholderView extends ScrollView {
    // Bits in defaults select the default value of the matching parameter.
    public StatePlaceholderView(Context context, String error, jb.a_2 onClick, jb.a_2 onLongClick, boolean searching, String tagName, boolean informational, CommerceStateView commerceStateView, int defaults) {
        super(context);
        // Bit 0x10 forces searching off, 0x40 uses "lookup" as the tag prefix, 0x100 forces
        // informational off, 0x800 drops commerceStateView, and 0x20 picks the other subject
        // string. For example, defaults 0xC0 gives prefix "lookup" and retry tag
        // "lookup-state-retry", while without 0x80 the retry tag is "customer.retry".
        if ((defaults & 0x10) != 0) {
            searching = false;
        }
        String tagPrefix = (defaults & 0x40) != 0 ? "lookup" : tagName;
        String retryTag = (defaults & 0x80) != 0 ? tagPrefix.concat("-state-retry") : "customer.retry";
        if ((defaults & 0x100) != 0) {
            informational = false;
        }
        // compact (also read as forbidden) is true unless bit 0x200 is set. It selects 8 dp
        // padding and an 80 dp minimum height instead of 16 dp and 128 dp.
        boolean compact = (defaults & 0x200) == 0;
        CommerceStateView commerceStateView2 = (defaults & 0x800) != 0 ? null : commerceStateView;
        String errorText = error;
        boolean ready = informational;
        boolean forbidden = compact;
        CommerceStateView view = commerceStateView2;
        String subject = (defaults & 0x20) != 0 ? "\u8d27\u54c1" : "\u5ba2\u6237";
        UiFactory ui = new UiFactory(context);
        setTag(tagPrefix.concat("-state-viewport"));
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        // A supplied CommerceStateView becomes the only child. Its inner content view is retagged
        // with this prefix and the constructor returns before any other view is built.
        if (view != null) {
            View viewWithTag = view.findViewWithTag("commerce.state.content");
            if (viewWithTag != null) {
                viewWithTag.setTag(tagPrefix.concat("-state-content"));
            }
            addView(view, new FrameLayout.LayoutParams(-1, -2));
            return;
        }

        LinearLayout outer = ui.createVerticalLayout(17);
        int paddingVertical;
        if (forbidden) {
            paddingVertical = 8;
        } else {
            paddingVertical = 16;
        }
        outer.setMinimumHeight(ui.dpToPx(forbidden ? 80 : 128));
        int dp = ui.dpToPx(paddingVertical);
        outer.setPadding(ui.dpToPx(16), dp, ui.dpToPx(16), dp);
        LinearLayout content = ui.createVerticalLayout(17);
        content.setTag(tagPrefix.concat("-state-content"));
        // The informational form drops the outer padding, sets a drawn background and fills outer
        // with a HintView. content is built but not attached in this form.
        if (ready) {
            outer.setPadding(0, 0, 0, 0);
            Drawable row = UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12);
            outer.setBackground(row);
            HintView hint = new HintView(context, HintType.INFORMATION, true);
            outer.addView(hint, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        } else {
            StateIconView stateIcon = new StateIconView(context, tagPrefix, error, searching);
            content.addView(stateIcon, new LinearLayout.LayoutParams(ui.dpToPx(32), ui.dpToPx(32)));

            String primaryText;
            // The headline has three cases: error set, searching without error, or neither. The
            // last two append the subject string.
            if (error != null) {
                primaryText = "\u52a0\u8f7d\u5931\u8d25";
            } else {
                if (searching) {
                    primaryText = "\u672a\u627e\u5230\u76f8\u5173";
                } else {
                    primaryText = "\u6682\u65e0";
                }
                primaryText = primaryText.concat(subject);
            }
            TextView primary = UiFactory.createTextView(ui, primaryText, 13.0f, ui.secondaryTextColor, false, false, 2, 24);
            primary.setGravity(17);
            LinearLayout.LayoutParams primaryParam = new LinearLayout.LayoutParams(-2, -2);
            primaryParam.topMargin = ui.dpToPx(8);
            content.addView(primary, primaryParam);

            // The extra hint line appears only for a search with no error.
            if (error == null && searching) {
                TextView secondary = UiFactory.createTextView(ui, "\u8bd5\u8bd5\u5176\u4ed6\u5173\u952e\u8bcd", 12.0f, -6710887, false, false, 2, 24);
                secondary.setGravity(17);
                LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(-2, -2);
                rowParam.topMargin = ui.dpToPx(8);
                content.addView(secondary, rowParam);
            }
            if (error != null) {
                String detailText;
                // Either of the two listed error texts is replaced by a fixed detail line. Any
                // other error text, including an empty one, is shown as given.
                if (xa.i_2.Y(new String[]{"\u6682\u65f6\u65e0\u6cd5\u52a0\u8f7d", "\u52a0\u8f7d\u5931\u8d25"}).contains(errorText)) {
                    detailText = "\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                } else {
                    detailText = errorText;
                }
                TextView tertiary = UiFactory.createTextView(ui, detailText, 12.0f, -6710887, false, false, 2, 24);
                tertiary.setGravity(17);
                LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(-2, -2);
                rowParam.topMargin = ui.dpToPx(8);
                content.addView(tertiary, rowParam);

                // The retry button exists only in the error form and receives both click handlers
                // and the retry tag.
                View retry = UiFactory.createButton(ui, "\u91cd\u8bd5", ButtonStyle.LINK, false, 14.0f, onClick, onLongClick, 4);
                retry.setTag(retryTag);
                retry.setMinimumWidth(ui.dpToPx(64));
                LinearLayout.LayoutParams retryParam = new LinearLayout.LayoutParams(-2, ui.dpToPx(44));
                retryParam.topMargin = ui.dpToPx(8);
                content.addView(retry, retryParam);
            }
        }
        // m.y_2.o is called with outer and content only outside the informational form.
        if (!ready) {
            m.y_2.o(-1, -2, outer, content);
        }
        // In both built forms outer is the single child that this ScrollView receives.
        addView(outer, new FrameLayout.LayoutParams(-1, -2));
    }
}
