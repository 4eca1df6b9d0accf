/*
 * Builds a vertical panel for one candidate, from top to bottom: a title row with a collapse
 * button and an optional back button, the candidate text, a fixed hint line, a flexible spacer, a
 * horizontally scrolling row of toggle actions, and a row of two disabled translation buttons.
 * Every button comes from the supplied factory. The back, collapse and toggle buttons are also
 * kept in buttons. The toggles are enabled from the candidate's action flags and canForget; the
 * first three report to callbacks through ConfigUpdater with codes 0, 1 and 2, and the fourth runs
 * forgetAction.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.customer.BridgeTask;
import app.task.CallbackContinuation;
import app.compat.CompatUtils;
import app.ime.session.Candidate;
import app.ime.session.CandidateActions;
import app.ime.input.SwipeUndoRef;

public final class CandidatePanel extends LinearLayout {
    public boolean expanded;
    /**
     * Holds the back, collapse and toggle buttons in the order they were added; the two
     * translation buttons are not put here.
     */
    public final ArrayList buttons = new ArrayList<>();

    public CandidatePanel(Context context, Candidate candidate, int height, int hintColor, int titleColor, int textColor, BindingAction buttonFactory, SwipeUndoRef swipeUndoRef, CallbackContinuation callbacks, VisibilityAction forgetAction, VisibilityAction collapseAction, VisibilityAction backAction) {
        super(context);
        // If candidate is null, this fails with NullPointerException before any view is built.
        candidate.getClass();
        String str = candidate.text;
        setOrientation(1);
        setContentDescription("候选释义与操作");
        setPadding(toPx(8), 0, toPx(8), 0);
        // The panel fills the parent's width and uses the caller's height as a pixel value.
        setLayoutParams(new LayoutParams(-1, height));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(16);
        TextView textView = new TextView(context);
        textView.setText("释义");
        textView.setTextSize(14.0f);
        textView.setTextColor(titleColor);
        // Zero width with weight 1 lets the title take whatever space the fixed-width buttons
        // leave.
        linearLayout.addView(textView, new LayoutParams(0, toPx(32), 1.0f));
        // The back button is added only when backAction is given, and then it sits before the
        // collapse button.
        if (backAction != null) {
            addActionButton(buttonFactory, this, linearLayout, swipeUndoRef, "返回候选", backAction);
        }
        addActionButton(buttonFactory, this, linearLayout, swipeUndoRef, "收起", collapseAction);
        addView(linearLayout, new LayoutParams(-1, toPx(32)));
        TextView textView2 = new TextView(context);
        textView2.setTextSize(24.0f);
        textView2.setTextColor(textColor);
        textView2.setMaxLines(1);
        CompatUtils.setTextShowingMissingGlyphs(textView2, str);
        textView2.setContentDescription("候选：".concat(str));
        addView(textView2, new LayoutParams(-1, toPx(36)));
        TextView textView3 = new TextView(context);
        textView3.setText("暂无译文");
        textView3.setTextSize(16.0f);
        textView3.setTextColor(hintColor);
        addView(textView3, new LayoutParams(-1, toPx(24)));
        // A zero-height view with weight 1 takes up the leftover height, which pushes the two
        // button rows to the bottom.
        addView(new View(context), new LayoutParams(1, 0, 1.0f));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        CandidateActions candidateActions = candidate.actions;
        // If the actions object is missing, the first three toggles start disabled.
        addToggleButton(buttonFactory, this, linearLayout2, swipeUndoRef, "优先显示", candidateActions != null && candidateActions.promote, new ConfigUpdater(callbacks, 0));
        addToggleButton(buttonFactory, this, linearLayout2, swipeUndoRef, "固定到首位", candidateActions != null && candidateActions.fixPosition, new ConfigUpdater(callbacks, 1));
        addToggleButton(buttonFactory, this, linearLayout2, swipeUndoRef, "取消固定", candidateActions != null && candidateActions.clearPosition, new ConfigUpdater(callbacks, 2));
        addToggleButton(buttonFactory, this, linearLayout2, swipeUndoRef, "取消学习优先级", candidate.canForget, forgetAction);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setContentDescription("候选操作，可左右滑动");
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.addView(linearLayout2);
        addView(horizontalScrollView, new LayoutParams(-1, toPx(48)));
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(0);
        // Translation actions stay disabled while no translation is available
        for (String label : (List<String>) xa.l_2.R(new String[]{"上屏译文", "复制译文"})) {
            Button button = (Button) buttonFactory.g(label, PresetTask.UNIT_TASK_18);
            button.setEnabled(false);
            button.setAlpha(0.4f);
            button.setContentDescription(label + "，暂无译文");
            LayoutParams params = new LayoutParams(0, toPx(48), 1.0f);
            // Every button after the first in the row gets a 4 dp left gap.
            if (linearLayout3.getChildCount() > 0) {
                params.leftMargin = toPx(4);
            }
            linearLayout3.addView(button, params);
        }
        addView(linearLayout3, new LayoutParams(-1, toPx(48)));
    }

    /**
     * Wraps action in ActionLambda with mode 4. The button is 80 dp wide for the "返回候选" label and
     * 64 dp wide otherwise, and always 32 dp high.
     */
    public static void addActionButton(BindingAction buttonFactory, CandidatePanel candidatePanel, LinearLayout linearLayout, SwipeUndoRef swipeUndoRef, String str, jb.a_2 action) {
        Button button = (Button) buttonFactory.g(str, new ActionLambda(candidatePanel, swipeUndoRef, action, 4));
        candidatePanel.buttons.add(button);
        linearLayout.addView(button, new LayoutParams(candidatePanel.toPx(str.equals("返回候选") ? 80 : 64), candidatePanel.toPx(32)));
    }

    /**
     * Creates a button whose click goes through BridgeTask. The holder given to BridgeTask is
     * filled with the button right after creation. A disabled button is drawn at 40 percent
     * opacity. The button is sized to its content, 48 dp high, with a 4 dp left margin unless it
     * is the first in the row.
     */
    public static void addToggleButton(BindingAction buttonFactory, CandidatePanel candidatePanel, LinearLayout linearLayout, SwipeUndoRef swipeUndoRef, String str, boolean enabled, jb.a_2 action) {
        kb.p_2 buttonRef = new kb.p_2(false);
        Object created = buttonFactory.g(str, new BridgeTask(candidatePanel, buttonRef, swipeUndoRef, action));
        View view = (Button) created;
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.4f);
        view.setContentDescription(str);
        buttonRef.b = created;
        candidatePanel.buttons.add(view);
        Object stored = buttonRef.b;
        if (stored == null) {
            kb.i_2.f("key");
            throw null;
        }
        Button button = (Button) stored;
        LayoutParams params = new LayoutParams(-2, candidatePanel.toPx(48));
        if (linearLayout.getChildCount() > 0) {
            params.leftMargin = candidatePanel.toPx(4);
        }
        linearLayout.addView(button, params);
    }

    /**
     * Converts dp to pixels by display density and truncates toward zero; for example, 4 dp at
     * density 2.625 is 10.5, which gives 10.
     */
    public final int toPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
