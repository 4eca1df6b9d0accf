/*
 * Two-argument cell function over a grid whose rows come from leftItems and whose columns come
 * from rightItems, with cells looked up in byKey by the pair of row key and column key. The first
 * constructor sets mode 0, which returns a cell's display text from StockLookupView.stockText. The
 * second sets mode 1, which returns whether the cell should be flagged.
 */
package app.keyboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.customer.StockLookupView;
import app.octopus.GroupItem;

public final class EntryLookupFunction extends kb.j_2 implements jb.p_2 {
    public final int mode;
    public final boolean showOnly;
    public final LinkedHashMap byKey;
    public final ArrayList leftItems;
    public final ArrayList rightItems;

    public EntryLookupFunction(LinkedHashMap linkedHashMap, ArrayList leftList, ArrayList rightList, boolean showOnly, StockLookupView promotionPriceState) {
        super(2);
        this.mode = 0;
        this.byKey = linkedHashMap;
        this.leftItems = leftList;
        this.rightItems = rightList;
        this.showOnly = showOnly;
    }

    @Override
    public final Object g(Object row, Object column) {
        boolean matches;
        switch (this.mode) {
            case 0:
                // row and column are list positions; out-of-range values throw
                // IndexOutOfBoundsException from ArrayList.get.
                int rowIndex = ((Number) row).intValue();
                int columnIndex = ((Number) column).intValue();
                String leftKey = ((GroupItem) this.leftItems.get(rowIndex)).row;
                String rightKey = ((GroupItem) this.rightItems.get(columnIndex)).column;
                // The key is built from leftKey and rightKey and must match how byKey was filled.
                // A missing cell passes null to stockText.
                wa.d_2 pair = new wa.d_2(leftKey, rightKey);
                GroupItem cellValue = (GroupItem)this.byKey.get(pair);
                return StockLookupView.stockText(this.showOnly, cellValue);
            default:
                int rowPosition = ((Number) row).intValue();
                int columnPosition = ((Number) column).intValue();
                // Flagging applies only when showOnly is set; otherwise every cell gives false.
                if (this.showOnly) {
                    String rowKey = ((GroupItem) this.leftItems.get(rowPosition)).row;
                    String columnKey = ((GroupItem) this.rightItems.get(columnPosition)).column;
                    wa.d_2 cellKey = new wa.d_2(rowKey, columnKey);
                    GroupItem cell = (GroupItem) this.byKey.get(cellKey);
                    // A missing cell or a null note is passed to StockLookupView.isNonZero as
                    // null, and the cell is flagged only when that call returns true.
                    String value = cell != null ? cell.note : null;
                    if (StockLookupView.isNonZero(value)) {
                        matches = true;
                        return Boolean.valueOf(matches);
                    }
                }
                matches = false;
                return Boolean.valueOf(matches);
        }
    }

    public EntryLookupFunction(boolean showOnly, LinkedHashMap linkedHashMap, ArrayList leftList, ArrayList rightList, StockLookupView promotionPriceState) {
        super(2);
        this.mode = 1;
        this.showOnly = showOnly;
        this.byKey = linkedHashMap;
        this.leftItems = leftList;
        this.rightItems = rightList;
    }
}
