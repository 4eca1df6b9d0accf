/*
 * Holds one stock record with its rows and size list as an immutable value with field-wise
 * equality, hashing and text output. The constructor's requestCode supplies defaults for the two
 * trailing optional fields.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import kb.Intrinsics;
import xa.EmptyList;

import java.util.List;

public final class StockRecord {
    public final String name;
    public final String type;
    public final String qty;
    public final List rows;
    public final List sizes;
    public final String emptyNote;

    public StockRecord(final String name, final String type, final String qty, final List message, final List optionalAnswer, final String errorMessage, final int requestCode) {
        List sizes = optionalAnswer;
        String emptyNote = errorMessage;
        // Set bits in requestCode mark optional arguments that take their defaults.
        if ((requestCode & 16) != 0) {
            // Bit 16 makes sizes an empty list and bit 32 clears emptyNote; for example,
            // requestCode 48 applies both defaults and ignores the values passed for them.
            sizes = EmptyList.INSTANCE;
        }
        if ((requestCode & 32) != 0) {
            emptyNote = null;
        }
        this.name = name;
        this.type = type;
        this.qty = qty;
        this.rows = message;
        this.sizes = sizes;
        this.emptyNote = emptyNote;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StockRecord)) {
            return false;
        }
        final StockRecord that = (StockRecord) other;
        // Name, type, qty and sizes are compared with equals directly and so must be non-null,
        // while rows and emptyNote may be null on either side.
        return this.name.equals(that.name) && this.type.equals(that.type) && this.qty.equals(that.qty)
                && Intrinsics.areEqual(this.rows, that.rows) && this.sizes.equals(that.sizes)
                && Intrinsics.areEqual(this.emptyNote, that.emptyNote);
    }

    @Override
    public final int hashCode() {
        // Folds name, type, qty, rows and sizes in that order with a factor of 31 between each,
        // then adds emptyNote's hash, or 0 when it is null.
        final int result = Utils.hashWithList(Utils.hashWithList(PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.name.hashCode() * 31, 31, this.type), 31, this.qty), this.rows, 31), this.sizes, 31);
        return result + (this.emptyNote == null ? 0 : this.emptyNote.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = Utils.builderOfFive("Point(name=", this.name, ", type=", this.type, ", qty=");
        sb.append(this.qty).append(", rows=").append(this.rows);
        sb.append(", sizes=").append(this.sizes);
        sb.append(", emptyNote=").append(this.emptyNote).append(")");
        return sb.toString();
    }
}
