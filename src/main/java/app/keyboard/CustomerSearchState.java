/*
 * Immutable snapshot of a customer search: whether it is active, the text shown, editing and
 * loading flags, the result items, paging and error state, and the current selection. Changes go
 * through copy, which builds a new state from an old one and a bit mask. Equality covers all nine
 * fields, so two snapshots with the same content compare equal.
 */
package app.keyboard;

import java.util.List;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import app.octopus.CustomerNavigationSelection;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerSearchState {
    public final boolean active;
    public final String display;
    public final boolean editing;
    public final List items;
    public final boolean loading;
    public final boolean hasMore;
    public final boolean searched;
    public final String failure;
    public final CustomerNavigationSelection selection;

    public CustomerSearchState(boolean active, String display, boolean editing, List items, boolean loading, boolean hasMore, boolean searched, String failure, CustomerNavigationSelection selection) {
        
        this.active = active;
        this.display = display;
        this.editing = editing;
        this.items = items;
        this.loading = loading;
        this.hasMore = hasMore;
        this.searched = searched;
        this.failure = failure;
        this.selection = selection;
    }
    
    /**
     * Each set mask bit keeps the old field and each clear bit takes the argument: 2 display, 4
     * editing, 8 items, 16 loading, 32 hasMore, 64 searched, 128 failure, 256 selection. There is
     * no active argument, so a clear bit 1 makes active false. Example: mask 509, which is all
     * nine bits except 2, returns the old state with only display replaced.
     */
    public static CustomerSearchState copy(CustomerSearchState state, String display, boolean editing, List items, boolean loading, boolean hasMore, boolean searched, String failure, CustomerNavigationSelection selection, int mask) {
        
        boolean newActive = (mask & 1) != 0 ? state.active : false;
        if ((mask & 2) != 0) { display = state.display; }
        String newDisplay = display;
        boolean newEditing = (mask & 4) != 0 ? state.editing : editing;
        if ((mask & 8) != 0) { items = state.items; }
        List newItems = items;
        boolean newLoading = (mask & 16) != 0 ? state.loading : loading;
        boolean newHasMore = (mask & 32) != 0 ? state.hasMore : hasMore;
        boolean newSearched = (mask & 64) != 0 ? state.searched : searched;
        String newFailure = (mask & 128) != 0 ? state.failure : failure;
        CustomerNavigationSelection newSelection = (mask & 256) != 0 ? state.selection : selection;
        
        // Calling getClass on a null display or item list throws NullPointerException, so neither
        // field can be null in a copy.
        newDisplay.getClass();
        newItems.getClass();
        return new CustomerSearchState(newActive, newDisplay, newEditing, newItems, newLoading, newHasMore, newSearched, newFailure, newSelection);
    }
    
    public final String getDisplay() {
        return this.display;
    }
    
    public final boolean isEditing() {
        return this.editing;
    }
    
    public final boolean isSearched() {
        return this.searched;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof CustomerSearchState)) { return false; }
        CustomerSearchState other = (CustomerSearchState) obj;
        // Intrinsics.areEqual is a null-safe equals, so item lists compare by content rather than
        // by identity.
        return this.active == other.active &&
                Intrinsics.areEqual(this.display, other.display) &&
                this.editing == other.editing &&
                Intrinsics.areEqual(this.items, other.items) &&
                this.loading == other.loading &&
                this.hasMore == other.hasMore &&
                this.searched == other.searched &&
                Intrinsics.areEqual(this.failure, other.failure) &&
                Intrinsics.areEqual(this.selection, other.selection);
    }
    
    @Override
    public final int hashCode() {
        // Folds the same fields as equals, in declaration order, with 31 as the multiplier; a null
        // failure or selection adds 0.
        int hash = PluginUtils.hashCombineWithString(Boolean.hashCode(this.active) * 31, 31, this.display);
        int hash2 = Utils.hashWithList(StringFormat.hashWithBoolean(hash, 31, this.editing), this.items, 31);
        int hash3 = StringFormat.hashWithBoolean(StringFormat.hashWithBoolean(StringFormat.hashWithBoolean(hash2, 31, this.loading), 31, this.hasMore), 31, this.searched);
        String failure = this.failure;
        int hash4 = (hash3 + (failure == null ? 0 : failure.hashCode())) * 31;
        CustomerNavigationSelection selection = this.selection;
        return hash4 + (selection != null ? selection.hashCode() : 0);
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomerSearch(active=");
        sb.append(this.active);
        sb.append(", display=");
        sb.append(this.display);
        sb.append(", editing=");
        sb.append(this.editing);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", searched=");
        sb.append(this.searched);
        sb.append(", failure=");
        sb.append(this.failure);
        sb.append(", selection=");
        sb.append(this.selection);
        sb.append(')');
        return sb.toString();
    }
    
    /**
     * Starting state: inactive, empty display and item list, every flag false, and no failure or
     * selection.
     */
    public CustomerSearchState() {
        this(false, "", false, EmptyList.INSTANCE, false, false, false, null, null);
    }
}
