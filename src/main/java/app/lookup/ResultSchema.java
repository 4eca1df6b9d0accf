/*
 * Value type describing where a backend response keeps its results: an action, the items path, the
 * id and insert fields, the lists of fields to verify and image fields, an optional total field,
 * and an optional scope action with its scope fields. itemsPath, idField and insertField repeat
 * items, id and insert. equals compares the nine constructor values, treating the strings
 * null-safely but calling equals directly on the three lists.
 */
package app.lookup;

import lang.Checks;

import java.util.List;

public final class ResultSchema {
    public final String action;

    public final String items;

    public final String id;

    public final String insert;

    public final List verifyFields;

    public final List imageFields;

    public final String total;

    public final String scopeAction;

    public final List scopeFields;
    // The names the descriptor parser reads the same values under.
    public final String itemsPath, idField, insertField;

    /**
     * Each alias is set from the same argument as its original, so the two always agree.
     */
    public ResultSchema(String action, String items, String id, String insert, List verifyFields, List imageFields, String total, String scopeAction, List scopeFields) {
        this.action = action;
        this.items = items;
        this.id = id;
        this.itemsPath = items;
        this.idField = id;
        this.insertField = insert;
        this.insert = insert;
        this.verifyFields = verifyFields;
        this.imageFields = imageFields;
        this.total = total;
        this.scopeAction = scopeAction;
        this.scopeFields = scopeFields;
    }

    @Override
    public final boolean equals(Object other) {
        boolean bool;
        if (this == other)
            return true;
        if (other instanceof ResultSchema) {
            if (Checks.areEqual(this.action, ((ResultSchema) other).action) && Checks.areEqual(this.items, ((ResultSchema) other).items) && Checks.areEqual(this.id, ((ResultSchema) other).id) && Checks.areEqual(this.insert, ((ResultSchema) other).insert) && this.verifyFields.equals(((ResultSchema) other).verifyFields) && this.imageFields.equals(((ResultSchema) other).imageFields) && Checks.areEqual(this.total, ((ResultSchema) other).total) && Checks.areEqual(this.scopeAction, ((ResultSchema) other).scopeAction) && this.scopeFields.equals(((ResultSchema) other).scopeFields)) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int j;
        // hashCode is called directly on action, items, id, insert and the three lists, so those
        // must be non-null for hashing. total and scopeAction may be null and then count as 0.
        int i = (((this.action.hashCode() * 31 + this.items.hashCode()) * 31 + this.id.hashCode()) * 31 + this.insert.hashCode()) * 31 + this.verifyFields.hashCode();
        int k = this.imageFields.hashCode();
        String str = this.total;
        if (str == null) {
            j = 0;
        } else {
            j = str.hashCode();
        }
        int m = (i * 31 + k) * 31 + j;
        str = this.scopeAction;
        if (str == null) {
            j = 0;
        } else {
            j = str.hashCode();
        }
        // Fields are folded in constructor order with 31 as the multiplier, the same order equals
        // checks them, so equal schemas hash alike.
        return (m * 31 + j) * 31 + this.scopeFields.hashCode();
    }

    @Override
    public final String toString() {
        return "ResultSchema(action=" + this.action + ", items=" + this.items + ", id=" + this.id + ", insert=" + this.insert + ", verifyFields=" + this.verifyFields + ", imageFields=" + this.imageFields + ", total=" + this.total + ", scopeAction=" + this.scopeAction + ", scopeFields=" + this.scopeFields + ")";
    }
}
