package app.octopus;

/**
 * One cell of a product's stock: a stock point (the group), a colour (the matrix row) and a size
 * (the matrix column), with the quantity on hand and the quantity in transit (the note) as the
 * server sent them. Every field but groupId may be null.
 */
public final class GroupItem {
    public final String groupId;
    public final String groupName;
    public final String colorName;
    public final String sizeName;
    public final String stock;
    public final String note;
    public final String row;
    public final String column;

    public GroupItem(String groupId, String groupName, String colorName, String sizeName, String stock, String note, String row, String column) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.colorName = colorName;
        this.sizeName = sizeName;
        this.stock = stock;
        this.note = note;
        this.row = row;
        this.column = column;
    }

    public String getGroupKey() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getColorName() { return colorName; }
    public String getSizeName() { return sizeName; }
    public String getStock() { return stock; }
    public String getInTransit() { return note; }
    public String getColorCode() { return row; }
    public String getSizeCode() { return column; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupItem)) return false;
        GroupItem item = (GroupItem) other;
        return java.util.Objects.equals(groupId, item.groupId) && java.util.Objects.equals(groupName, item.groupName)
                && java.util.Objects.equals(colorName, item.colorName) && java.util.Objects.equals(sizeName, item.sizeName)
                && java.util.Objects.equals(stock, item.stock) && java.util.Objects.equals(note, item.note)
                && java.util.Objects.equals(row, item.row) && java.util.Objects.equals(column, item.column);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(groupId, groupName, colorName, sizeName, stock, note, row, column);
    }
}
