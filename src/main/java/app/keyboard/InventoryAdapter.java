/*
 * Turns a flat list of GroupItem records into rows for a read-only list view. The constructor
 * groups the items by groupId. For each group it emits three kinds of row: a NamedPoint title, the
 * shared HeaderRow, and one IndexedEntry per item. getView then renders titles as TextViews and
 * both header and entries as QuadTextRow. The row list is built once, so a new item list needs a
 * new adapter.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.octopus.GroupItem;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InventoryAdapter extends BaseAdapter {
    public final ColorInventoryView owner;
    /**
     * Holds the finished row sequence. getCount, getItem and getView all index into it, so row
     * positions are fixed after construction.
     */
    public final ya.c_2 items;

    public InventoryAdapter(ColorInventoryView colorInventoryView, List list) {
        list.getClass();
        this.owner = colorInventoryView;
        ya.c_2 arrayList = new ya.c_2(10);
        Iterable iterable = (Iterable) list;
        // LinkedHashMap keeps groups in first-seen order, and items keep input order within their
        // group. A null stock point id (groupId) forms its own group.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = ((GroupItem) next).groupId;
            Object obj = linkedHashMap.get(str);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(str, obj);
            }
            ((List) obj).add(next);
        }
        // The running index is not reset per group, so entries are numbered 1..N across the whole
        // list. Example: group A has two items and group B has one. The rows are then A-title,
        // header, #1, #2, B-title, header, #3, seven rows in all.
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Iterable iterable2 = (Iterable) entry.getValue();
            Iterator it2 = iterable2.iterator();
            String str2 = null;
            // The group name is the first non-null groupName in the group. If every name is
            // null, the fixed fallback label is used.
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                str2 = ((GroupItem) it2.next()).groupName;
                if (str2 != null) {
                    break;
                }
            }
            if (str2 == null) {
                str2 = "未命名库存点";
            }
            arrayList.add(new NamedPoint(str2));
            arrayList.add(HeaderRow.INSTANCE);
            Iterator it3 = iterable2.iterator();
            while (it3.hasNext()) {
                arrayList.add(new IndexedEntry(i + 1, (GroupItem) it3.next()));
                i++;
            }
        }
        // CommonUtils.finishBuilder turns the builder into the stored sequence. Nothing is added
        // after this point.
        this.items = CommonUtils.finishBuilder(arrayList);
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean areAllItemsEnabled() {
        // No row is clickable, matching isEnabled below. The list is display-only.
        return false;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.b();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return (InventoryRow) this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        // Only NamedPoint rows get type 0. The header and the entries share type 1 because both
        // render as QuadTextRow, so the view recycled for one can be rebound as the other.
        return !(((InventoryRow) this.items.get(i)) instanceof NamedPoint) ? 1 : 0;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ColorInventoryView colorInventoryView = this.owner;
        UiFactory uiFactory = colorInventoryView.ui;
        viewGroup.getClass();
        InventoryRow obj = (InventoryRow) this.items.get(i);
        boolean z = obj instanceof NamedPoint;
        if (z) {
            // The recycled view is reused only when it is already a TextView. Otherwise a fresh
            // label is created and then fully restyled below, so reused and new labels look the
            // same.
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView == null) {
                textView = colorInventoryView.createLabel("");
            }
            textView.setText(((NamedPoint) obj).name);
            textView.setTextColor(uiFactory.textColor);
            textView.setBackground(UiFactory.roundedBackground(uiFactory, uiFactory.sectionBackground, 0, 0, 0, 14));
            return textView;
        }
        if (kb.i_2.a(obj, HeaderRow.INSTANCE)) {
            QuadTextRow quadTextRow = view instanceof QuadTextRow ? (QuadTextRow) view : null;
            if (quadTextRow == null) {
                quadTextRow = new QuadTextRow(colorInventoryView);
            }
            // Passes null as bind's first argument because the header has no per-row sentence.
            // Only the four fixed column titles (color, size, on hand, in transit) are shown.
            quadTextRow.bind(null, xa.l_2.R(new String[]{"颜色", "尺码", "现存", "调拨在途"}));
            return quadTextRow;
        }
        if (!(obj instanceof IndexedEntry)) {
            app.errors.Errors.e();
            return null;
        }
        QuadTextRow quadTextRow2 = view instanceof QuadTextRow ? (QuadTextRow) view : null;
        if (quadTextRow2 == null) {
            quadTextRow2 = new QuadTextRow(colorInventoryView);
        }
        IndexedEntry indexedEntry = (IndexedEntry) obj;
        GroupItem groupItem = indexedEntry.value;
        // Missing color or size names are replaced with fixed placeholders. That way the cells and
        // the sentence below never show the word null.
        String str = groupItem.colorName;
        if (str == null) {
            str = "未标颜色";
        }
        String str2 = groupItem.sizeName;
        if (str2 == null) {
            str2 = "未标尺码";
        }
        String onHand = CommonUtils.toPlainDecimal(groupItem.stock);
        // The fourth cell, in transit, is taken from groupItem.note. It is formatted with
        // toPlainDecimal in the same way as the stock value.
        String inTransit = CommonUtils.toPlainDecimal(groupItem.note);
        List cells = xa.l_2.R(new String[]{str, str2, onHand, inTransit});
        int i3 = indexedEntry.index;
        // Builds one sentence from the 1-based index and the same four strings shown in the cells.
        // It is passed to bind as its first argument, so it always matches the visible row.
        StringBuilder sb = new StringBuilder("库存明细第");
        sb.append(i3);
        sb.append("条，颜色 ");
        sb.append(str);
        sb.append("，尺码 ");
        sb.append(str2);
        sb.append("，现存 ");
        sb.append(onHand);
        sb.append("，调拨在途 ");
        sb.append(inTransit);
        quadTextRow2.bind(sb.toString(), cells);
        return quadTextRow2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        // Must stay equal to the number of distinct values getItemViewType returns: 0 and 1.
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean isEnabled(int i) {
        return false;
    }
}
