/*
 * Vertical panel with a collapsible title bar labelled 单据 (bills) and a body holding a sort-order
 * toggle and a fixed notice that bill queries are not supported in the current app. rebuild()
 * recreates the whole layout; the constructor calls it once, and onResult calls it again only when
 * the expanded state changes. earliestFirst picks the sort button's label, and listener keeps the
 * latest callback passed to onResult.
 */
package app.keyboard;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.customer.MultiStepCallback;
import app.http.ActionLambda;
import app.task.CallbackDispatch;
import app.task.ControllerTask;
import app.task.DelayedAction;
import app.task.PluginContextWrapper;

public final class BillListView extends LinearLayout implements ResultCallback {
    public final DelayedAction source;
    public final ControllerTask filters;
    public final UiFactory styler;
    public MultiStepCallback listener;
    public boolean expanded;
    public boolean earliestFirst;

    public BillListView(PluginContextWrapper context, DelayedAction source, ControllerTask filters) {
        super(context);
        this.source = source;
        this.filters = filters;
        this.styler = new UiFactory(context);
        // Starts expanded, so the first build shows the full panel.
        this.expanded = true;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(styler.backgroundColor);
        rebuild();
    }

    /**
     * Keeps the newest callback on every call but rebuilds only on a real change of expanded, so
     * repeated calls with the same flag leave the views in place.
     */
    @Override
    public final void onResult(boolean keepOpen, MultiStepCallback callback) {
        listener = callback;
        if (expanded != keepOpen) {
            expanded = keepOpen;
            rebuild();
        }
    }

    public final void rebuild() {
        // Every child is dropped first, so calling rebuild twice never duplicates the title bar or
        // the body.
        removeAllViews();
        var expanded = this.expanded;
        addView(
            styler.createTitleBar(
                "单据",
                expanded,
                source,
                filters,
                new CallbackDispatch(22, this)
            )
        );
        var body = styler.createVerticalLayout(0);
        body.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
        body.setPadding(styler.dpToPx(12), styler.dpToPx(12), styler.dpToPx(12), styler.dpToPx(12));
        var sortRow = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
        // The labels read earliest-opened first and newest-opened first, matching earliestFirst.
        var label = (this.earliestFirst ? "最早开单优先" : "最新开单优先");
        var sortButton = UiFactory.createButton(
            styler,
            label,
            ButtonStyle.PLAIN,
            false,
            13.0f,
            source,
            new ActionLambda(17, this),
            4
        );
        sortButton.setTypeface(Typeface.DEFAULT);
        sortButton.setPadding(0, 0, 0, 0);
        sortButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        var color = styler.secondaryTextColor;
        var icon = styler.createIconDrawable(IconType.DOWN, color, 16, 2.4f);
        sortButton.setCompoundDrawables(null, null, icon, null);
        sortButton.setCompoundDrawablePadding(styler.dpToPx(4));
        // -2 is WRAP_CONTENT, so the button is only as wide as its label plus the down icon.
        sortRow.addView(sortButton, new LinearLayout.LayoutParams(-2, styler.dpToPx(32)));
        // A zero-width spacer with weight 1 takes the leftover width and keeps the sort button at
        // the start of the row.
        sortRow.addView(new View(sortRow.getContext()), new LinearLayout.LayoutParams(0, 1, 1.0f));
        body.addView(sortRow, new LinearLayout.LayoutParams(-1, styler.dpToPx(32)));
        // Notice text: the current app does not yet support bill queries.
        var emptyText = UiFactory.createTextView(styler, "当前应用暂不支持单据查询", 13.0f, styler.secondaryTextColor, false, false, 4, 24);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setEllipsize(null);
        var emptyParams = new LinearLayout.LayoutParams(-1, -2);
        emptyParams.topMargin = styler.dpToPx(12);
        body.addView(emptyText, emptyParams);
        // Height 0 with weight 1 lets the body fill all the height left under the title bar.
        var bodyParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        bodyParams.leftMargin = styler.dpToPx(12);
        bodyParams.rightMargin = styler.dpToPx(12);
        bodyParams.bottomMargin = styler.dpToPx(12);
        addView(body, bodyParams);
    }

}
