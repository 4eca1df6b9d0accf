/*
 * Holds a value pair of recent selections and a favorites set, compared by content through equals
 * and hashCode. The no-argument constructor starts both as empty collections.
 */
package app.task;

import java.util.List;
import java.util.Set;

import collections.EmptyList;
import collections.EmptySets;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerShortcuts {
    public final List recent;
    public final Set favorites;

    public CustomerShortcuts() {
        this(EmptyList.INSTANCE, EmptySets.INSTANCE);
    }

    /**
     * The given collections are stored as they are, not copied, so changes a caller makes to them
     * show through this object.
     */
    public CustomerShortcuts(List recent, Set favorites) {
        this.recent = recent;
        this.favorites = favorites;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerShortcuts)) {
            return false;
        }
        CustomerShortcuts that = (CustomerShortcuts) other;
        return Intrinsics.areEqual(this.recent, that.recent) &&
                Intrinsics.areEqual(this.favorites, that.favorites);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as recent times 31 plus favorites, consistent with equals
        // comparing both fields.
        return (this.recent.hashCode() * 31) + this.favorites.hashCode();
    }

    @Override
    public String toString() {
        return "CustomerShortcuts(recent=" + this.recent + ", favorites=" + this.favorites + ")";
    }

}
