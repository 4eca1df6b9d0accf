/*
 * Shows a grid popup of long-press options above a keyboard key and hands touch tracking to the
 * key hint controller. onLongClick first confirms, through CandidateBar.matchesLongPress, that the
 * press still matches the candidate id and compose cursor; when enabledState is off, it takes both
 * fresh from the owner. It then sizes the grid from the host view, builds one styled key per
 * option, and places the window within the host above the key. The kb.l_2, kb.o_2 and kb.m_2
 * arguments are read and written through their a fields, so changes made here reach anything else
 * holding the same objects.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.customer.DismissListener;
import app.task.ContinuationWrapper;

import java.util.ArrayList;
import java.util.List;

public final class LongPressPopup implements View.OnLongClickListener {
    public final kb.l_2 enabledState;
    public final kb.l_2 shownState;
    public final kb.o_2 cursorRef;
    public final CandidateBar keyboardOwner;
    public final Button anchorButton;
    public final long touchToken;
    public final kb.o_2 startRef;
    public final boolean composing;
    public final String text;
    public final List options;
    public final Character pinyinKey;
    public final kb.m_2 anchorX;
    public final kb.m_2 anchorY;

    public LongPressPopup(kb.l_2 enabledState, kb.l_2 shownState, kb.o_2 cursorRef, CandidateBar keyboardOwner,
            Button anchorButton, long touchToken, kb.o_2 startRef, boolean composing, String text, List options,
            Character pinyinKey, kb.m_2 anchorX, kb.m_2 anchorY) {
        this.enabledState = enabledState;
        this.shownState = shownState;
        this.cursorRef = cursorRef;
        this.keyboardOwner = keyboardOwner;
        this.anchorButton = anchorButton;
        this.touchToken = touchToken;
        this.startRef = startRef;
        this.composing = composing;
        this.text = text;
        this.options = options;
        this.pinyinKey = pinyinKey;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    @Override
    public final boolean onLongClick(View view) {
        Button anchorButton = this.anchorButton;
        String text = this.text;
        kb.l_2 enabledState = this.enabledState;
        boolean enabled = enabledState.a;
        kb.o_2 cursorRef = this.cursorRef;
        CandidateBar owner = this.keyboardOwner;
        long touchToken = this.touchToken;
        kb.o_2 startRef = this.startRef;
        boolean composing = this.composing;
        // When enabledState is off, the first check is skipped and startRef and cursorRef are
        // overwritten from the owner, so the second check runs on the current id and cursor.
        if (!enabled || CandidateBar.matchesLongPress(cursorRef, owner, anchorButton, touchToken, startRef, composing, text)) {
            // shownState is set even if the second check then fails, so other holders of it see
            // that the long press fired.
            shownState.a = true;
            if (!enabledState.a) {
                startRef.a = owner.getActiveCandidateId();
                cursorRef.a = owner.composeCursor;
            }
            if (CandidateBar.matchesLongPress(cursorRef, owner, anchorButton, touchToken, startRef, composing, text)) {
                long start = startRef.a;
                long cursor = cursorRef.a;
                // Asking the parent not to intercept keeps the rest of this touch gesture with the
                // key.
                ViewParent parent = anchorButton.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                KeyHintController hintController = owner.inputDispatcher;
                int keyBackgroundColor = owner.keyBackgroundColor;
                int textColor = owner.textColor;
                // The snapshot keeps the start and cursor values read just above. It is checked
                // once before anything is built, and it is also handed to every key's click
                // handler and to the touch handler.
                MenuCurrentCheck validityCheck = new MenuCurrentCheck(startRef, start, cursorRef, cursor, owner,
                        anchorButton, touchToken, composing, text);
                Character pinyinKey = this.pinyinKey;
                // With a pinyin key all options are shown in one row, shrunk to fit.
                boolean fitAll = pinyinKey != null;
                HoldTouchPoint touchPoint;
                // A touch point, built from anchorX and anchorY, exists only when enabledState is
                // on; without it, no PopupTouchHandler is installed further down.
                if (enabledState.a) {
                    touchPoint = new HoldTouchPoint(anchorX.a, anchorY.a);
                } else {
                    touchPoint = null;
                }
                SearchQueryHandler queryHandler = new SearchQueryHandler(owner, start, cursor, pinyinKey, composing);
                View hostView = hintController.hostView;
                // Any shown hint is dismissed before the checks below, so it goes away even when
                // no popup follows.
                hintController.dismissHint(ExitReason.EXPLICIT);
                List options = this.options;
                // Nothing is shown for an empty option list, a detached host, a hidden key or a
                // snapshot that no longer holds.
                if (!options.isEmpty() && hostView.isAttachedToWindow() && anchorButton.isShown()
                        && (Boolean) validityCheck.b()) {
                    int padding = KeyHintController.dpToPx(hintController, 4);
                    int spacing = KeyHintController.dpToPx(hintController, 4);
                    int[] anchorLocation = new int[2];
                    anchorButton.getLocationOnScreen(anchorLocation);
                    int[] hostLocation = new int[2];
                    hostView.getLocationOnScreen(hostLocation);
                    // Without fitAll, columns is as many 40 dp keys as fit across the host, at
                    // least 1, at most 5 and never more than the options. At density 1 with a 300
                    // px host, (300 - 8 + 4) / (40 + 4) = 6, which is capped to 5, so 8 options
                    // take 5 columns. With fitAll, every option gets its own column.
                    int columns;
                    if (fitAll) {
                        columns = options.size();
                    } else {
                        columns = Math.min(5, Math.min(options.size(), Math.max(1,
                                (hostView.getWidth() - padding * 2 + spacing)
                                        / (KeyHintController.dpToPx(hintController, 40) + spacing))));
                    }
                    int keyWidth;
                    // In fitAll, the width left after padding and gaps is split evenly and capped
                    // at 40 dp: 10 options in 300 px give (300 - 8 - 36) / 10 = 25 px each. Many
                    // options in a narrow host can push this to 0 or below.
                    if (fitAll) {
                        keyWidth = Math.min(KeyHintController.dpToPx(hintController, 40),
                                (hostView.getWidth() - padding * 2 - (columns - 1) * spacing) / columns);
                    } else {
                        keyWidth = KeyHintController.dpToPx(hintController, 40);
                    }
                    int keyHeight = KeyHintController.dpToPx(hintController, 44);
                    // In fitAll, the height is also limited to the room between the host's top and
                    // the key, minus padding and one gap, so a key near the top can leave no room
                    // at all.
                    if (fitAll) {
                        keyHeight = Math.min(keyHeight, anchorLocation[1] - hostLocation[1] - padding * 2 - spacing);
                    }
                    // A size of zero or less from either limit skips the popup, and no window is
                    // created.
                    if (keyWidth > 0 && keyHeight > 0) {
                        // This is ceiling division: 8 options in 5 columns give (8 + 4) / 5 = 2
                        // rows. columns is at least 1 here because the option list is not empty.
                        int rows = (options.size() + columns - 1) / columns;
                        Context context = hostView.getContext();
                        LinearLayout container = new LinearLayout(context);
                        // A single row puts the keys straight into the container side by side;
                        // several rows stack row layouts one under another.
                        container.setOrientation(rows == 1 ? 0 : 1);
                        container.setPadding(padding, padding, padding, padding);
                        container.setContentDescription("长按输入选项");
                        container.setBackground(KeyHintController.createKeyBackground(keyBackgroundColor, textColor, hintController));
                        container.setClipToOutline(true);
                        int paddingTotal = padding * 2;
                        // The size covers all keys, the gaps between them and the padding on both
                        // sides. Five 40 px columns with 4 px gaps and padding give 4*4 + 5*40 + 8
                        // = 224 px wide, and two 44 px rows give 4 + 88 + 8 = 100 px high.
                        int popupWidth = (columns - 1) * spacing + (columns * keyWidth + paddingTotal);
                        int popupHeight = (rows - 1) * spacing + (rows * keyHeight + paddingTotal);
                        // The window is created as not focusable, so it does not take focus from
                        // the window below, and it accepts touches outside itself.
                        PopupWindow popup = new PopupWindow(container, popupWidth, popupHeight, false);
                        popup.setOutsideTouchable(true);
                        popup.setBackgroundDrawable(KeyHintController.createKeyBackground(keyBackgroundColor, textColor, hintController));
                        popup.setInputMethodMode(2);
                        popup.setSoftInputMode(1);
                        popup.setElevation(KeyHintController.dpToPx(hintController, 12));
                        // handled is shared by every key's click handler and by the touch handler,
                        // as moved is further down; this method never reads either.
                        kb.l_2 handled = new kb.l_2();
                        ArrayList keys = new ArrayList<>();
                        List rowLayouts;
                        if (rows == 1) {
                            // With one row, index / columns is always 0 below, so every key goes
                            // into the first entry of this list, which is built from the
                            // container.
                            rowLayouts = sc.a_2.w(container);
                        } else {
                            ArrayList rowList = new ArrayList<>(rows);
                            for (int row = 0; row < rows; row++) {
                                Context rowContext = hostView.getContext();
                                LinearLayout rowLayout = new LinearLayout(rowContext);
                                rowLayout.setOrientation(0);
                                // Each row fills the popup width at keyHeight, with a spacing gap
                                // above every row but the first.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, keyHeight);
                                if (row > 0) {
                                    params.topMargin = spacing;
                                }
                                container.addView(rowLayout, params);
                                rowList.add(rowLayout);
                            }
                            rowLayouts = rowList;
                        }
                        int index = 0;
                        for (Object next : options) {
                            String option = (String) next;
                            ContinuationWrapper onKeyClick = new ContinuationWrapper(hintController, popup, handled, validityCheck,
                                    queryHandler, option, 5);
                            // For an option that isArrowKey accepts, the key shows a fixed label
                            // and a keyboard-switch description instead of the option text.
                            LegendButton key = CandidateBar.createKey(owner,
                                    CandidateBar.isArrowKey(pinyinKey, composing, option) ? "中" : option,
                                    owner.keyBackgroundColor, 18.0F, false, false, true, onKeyClick, 24);
                            key.setContentDescription(CandidateBar.isArrowKey(pinyinKey, composing, option)
                                    ? "切换到拼音键盘"
                                    : "输入 ".concat(option));
                            CharSequence description = key.getContentDescription();
                            // This covers an empty or blank description; the fallback matches the
                            // normal description for a plain option.
                            if (description == null || pb.h_2.p0(description)) {
                                key.setContentDescription("输入 ".concat(option));
                            }
                            // The highlight keeps the text colour's RGB with alpha 0x14, so text
                            // 0xFF202020 gives 0x14202020, a faint tint.
                            int highlightColor = 0xffffff & textColor | 0x14000000;
                            key.setBackgroundTintList(null);
                            StateListDrawable background = new StateListDrawable();
                            // States are matched in the order they were added. Pressed and
                            // selected use the tint, and the empty state set added last catches
                            // every other state as transparent.
                            background.addState(new int[]{android.R.attr.state_pressed},
                                    ViewUtils.roundedBackground(8, key, highlightColor));
                            background.addState(new int[]{android.R.attr.state_selected},
                                    ViewUtils.roundedBackground(8, key, highlightColor));
                            background.addState(new int[0], ViewUtils.roundedBackground(8, key, 0));
                            key.setBackground(background);
                            // Clearing the state list animator and the elevation keeps the keys
                            // flat on the popup surface.
                            key.setStateListAnimator(null);
                            key.setElevation(0.0F);
                            key.setTextColor(textColor);
                            keys.add(key);
                            // Keys fill row by row. With 5 columns, index 7 lands in row 1, third
                            // slot, and gets a left gap because 7 % 5 is not 0.
                            ViewGroup rowLayout = (LinearLayout) rowLayouts.get(index / columns);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keyWidth, -1);
                            if (index % columns != 0) {
                                params.leftMargin = spacing;
                            }
                            rowLayout.addView(key, params);
                            index++;
                        }
                        // Touch tracking is set up only when there is a touch point; the key's
                        // on-screen rectangle and an 8 dp slop are passed along.
                        if (touchPoint != null) {
                            int left = anchorLocation[0];
                            int top = anchorLocation[1];
                            int right = anchorButton.getWidth() + left;
                            int bottom = anchorButton.getHeight() + anchorLocation[1];
                            Rect anchorRect = new Rect(left, top, right, bottom);
                            float touchSlop = KeyHintController.dpToPx(hintController, 8);
                            // A single key, or a fitAll row, starts with a key shown as pressed
                            // before the finger moves.
                            boolean preselect = keys.size() == 1 || fitAll;
                            if (preselect) {
                                ((Button) xa.k_2.i0(keys)).setPressed(true);
                            }
                            kb.l_2 moved = new kb.l_2();
                            // The handler is stored on the controller, not on the popup. It gets
                            // the keys, the grid geometry and the shared handled and moved flags.
                            hintController.pendingMode = new PopupTouchHandler(hintController, popup, handled, validityCheck,
                                    keys, anchorRect, touchPoint, touchSlop, moved, preselect, container, padding,
                                    keyHeight, spacing, columns);
                        }
                        popup.setOnDismissListener(new DismissListener(4, hintController, popup));
                        int hostLeft = hostLocation[0];
                        int hostTop = hostLocation[1];
                        int hostRight = hostView.getWidth() + hostLeft;
                        int hostBottom = hostView.getHeight() + hostLocation[1];
                        Rect hostRect = new Rect(hostLeft, hostTop, hostRight, hostBottom);
                        // The popup is centred over the key and then bounded by the host. The
                        // upper bound max(left, right - popupWidth) never falls below the lower
                        // one, even for a popup wider than the host.
                        int centeredX = anchorButton.getWidth() / 2 + anchorLocation[0] - popupWidth / 2;
                        int minX = hostRect.left;
                        int popupX = x.g_2.d(centeredX, minX, Math.max(minX, hostRect.right - popupWidth));
                        // The popup sits one gap above the key but never above the host. With the
                        // key top at 800, height 100 and a gap of 4, the result is 696, which is
                        // moved down to 700 if the host starts at 700.
                        int popupY = Math.max(hostRect.top, anchorLocation[1] - popupHeight - spacing);
                        int[] rootLocation = new int[2];
                        hostView.getRootView().getLocationOnScreen(rootLocation);
                        // The controller holds on to the window before it is shown.
                        hintController.popupWindow = popup;
                        // All coordinates so far are on-screen, so the root view's screen position
                        // is subtracted before showing.
                        popup.showAtLocation(hostView, 51, popupX - rootLocation[0], popupY - rootLocation[1]);
                    }
                }
            }
        }
        // Every path returns true, so the long click counts as consumed even when no popup was
        // shown.
        return true;
    }
}
