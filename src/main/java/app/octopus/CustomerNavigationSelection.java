/*
 * Value type for a navigation target: a required customer id, a page id and an optional tag.
 * Equality and hashing cover all three fields. toString prints no field values, so logging an
 * instance exposes none of the ids.
 */
package app.octopus;

import kb.i_2;

import app.bridge.y_2;

public final class CustomerNavigationSelection {
    public final String customerId;
    public final String pageId;
    public final String tag;

    public CustomerNavigationSelection(String customerId, String pageId, String tag) {
        // A null customerId throws NullPointerException here.
        customerId.getClass();
        this.customerId = customerId;
        this.pageId = pageId;
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CustomerNavigationSelection that) {
                return i_2.a(this.customerId, that.customerId)
                        && this.pageId.equals(that.pageId)
                        && i_2.a(this.tag, that.tag);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int acc = this.customerId.hashCode();
        int combinedStringHash = y_2.h(acc * 31, 31, this.pageId);
        String tag = this.tag;
        // A null tag contributes 0, so all selections that differ only by a null tag hash the same
        // way.
        int tagHash = (tag == null) ? 0 : tag.hashCode();
        return combinedStringHash + tagHash;
    }

    public final String toString() {
        return "CustomerNavigationSelection(REDACTED)";
    }
}
