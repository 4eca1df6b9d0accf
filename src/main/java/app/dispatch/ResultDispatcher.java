package app.dispatch;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.customer.MultiStepCallback;
import app.customer.SwitchingLambda;
import app.ime.session.Category;
import app.ime.session.Entry;
import app.ime.session.Page;
import app.keyboard.SymbolPanel;

import java.util.List;

/**
 * Delivers a page of the symbol catalog to the symbol panel on the main thread (kind 1). Results
 * of an older request (generation moved on) are dropped. The first page fills the category rail;
 * page 0 replaces the list, later pages are appended, and the next offset is kept for the scroll
 * that loads more. Each symbol becomes a key that types it.
 */
public final class ResultDispatcher implements Runnable {
    public static final int COLUMNS = 4;

    public final SymbolPanel panel;
    public final int requestId;
    public final Object result;
    public final int kind;

    public ResultDispatcher(SymbolPanel panel, int requestId, Object result, int kind) {
        this.panel = panel;
        this.requestId = requestId;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SymbolPanel panel = this.panel;
        if (requestId != panel.generation) {
            return;
        }
        panel.loading = false;
        if (!(result instanceof Page)) {
            panel.setHint("\u7b26\u53f7\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            return;
        }
        Page page = (Page) result;
        if (panel.categoryContainer.getChildCount() == 0) {
            for (Object item : page.categories) {
                Category category = (Category) item;
                Button key = panel.createKeyButton(category.title, 14f, "\u7b26\u53f7\u5206\u7c7b " + category.title,
                        new SwitchingLambda(26, panel, category));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panel.dpToPx(40));
                params.bottomMargin = panel.spacing;
                panel.categoryContainer.addView(key, params);
                panel.letterButtons.put(category.id, key);
            }
            panel.refreshKeyColors();
        }
        panel.selectedPosition = page.nextOffset;
        LinearLayout list = panel.symbolListContainer;
        if (page.offset == 0) {
            list.removeAllViews();
            panel.resultCount = 0;
        }
        List entries = page.entries;
        LinearLayout row = list.getChildCount() > 0 && panel.resultCount % COLUMNS != 0
                ? (LinearLayout) list.getChildAt(list.getChildCount() - 1) : null;
        for (Object item : entries) {
            Entry entry = (Entry) item;
            if (row == null || panel.resultCount % COLUMNS == 0) {
                row = new LinearLayout(panel.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panel.dpToPx(44));
                params.bottomMargin = panel.spacing;
                list.addView(row, params);
            }
            Button key = panel.createKeyButton(entry.text, 18f, entry.name == null ? entry.text : entry.name,
                    new MultiStepCallback(panel, panel.generation, entry));
            panel.addKey(row, key);
            panel.resultCount++;
        }
        if (panel.resultCount == 0) {
            panel.setHint("\u6ca1\u6709\u627e\u5230\u7b26\u53f7");
        }
    }
}
