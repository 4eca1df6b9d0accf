/*
 * Immutable list-sheet entry holding a label, three flags, a detail text and an action, with
 * equality, hashing and text form over all six fields. The constructor takes a bit mask that
 * replaces chosen arguments with defaults.
 */
package app.core;

import app.common.HashCombiner;
import app.misc.HashSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 底部列表条目（不可变，结构相等）。
 */
public final class SheetItem {
    public final String label;
    public final boolean enabled;
    public final boolean danger;
    public final boolean selected;
    public final String detail;
    public final Lambda run;

    /**
     * defaults 中置位的标记表示对应参数取默认值。
     */
    public SheetItem(String label, boolean enabled, boolean selected, String detail, Function0 run, int defaults) {
        // Bit 2 forces enabled to true.
        boolean enabledValue = (defaults & 2) != 0 ? true : enabled;
        // danger has no argument of its own: it is true unless bit 4 is set.
        boolean dangerValue = (defaults & 4) == 0;
        // Bit 8 forces selected to false and bit 16 makes detail empty; e.g. mask 22 (2+4+16)
        // gives enabled true, danger false, selected as passed and empty detail.
        boolean selectedValue = (defaults & 8) != 0 ? false : selected;
        String detailValue = (defaults & 0x10) != 0 ? "" : detail;
        this.label = label;
        this.enabled = enabledValue;
        this.danger = dangerValue;
        this.selected = selectedValue;
        this.detail = detailValue;
        // The cast means run must be a Kotlin Lambda object.
        this.run = (Lambda) run;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SheetItem) {
                SheetItem other = (SheetItem) object;
                // label is compared null-safely with areEqual, while detail and run are compared
                // with their own equals, so both must be non-null here.
                if (Intrinsics.areEqual(this.label, other.label) && this.enabled == other.enabled && this.danger == other.danger && this.selected == other.selected && this.detail.equals(other.detail) && this.run.equals(other.run)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds label, the three flags and detail through the combiner helpers with 31 as the
        // factor, then adds run's hash, covering the same fields equals compares.
        int hash = HashSupport.hashCombineString(HashCombiner.hashCombineBoolean(HashCombiner.hashCombineBoolean(HashCombiner.hashCombineBoolean(this.label.hashCode() * 31, 31, this.enabled), 31, this.danger), 31, this.selected), 31, this.detail);
        return this.run.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "SheetItem(label=" + this.label + ", enabled=" + this.enabled + ", danger=" + this.danger + ", selected=" + this.selected + ", detail=" + this.detail + ", run=" + this.run + ")";
    }
}
