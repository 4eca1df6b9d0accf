/*
 * Handles a click on a selectable item, choosing one of three behaviours by the mode given at
 * construction. Modes 0 and 1 check that the stored key still belongs to the current request of a
 * CustomerSearchView. If it does, they dispatch a SELECT action on the layout and submit the
 * customer's id as a query. Any other mode treats the layout as a CandidateBar and requires the
 * clicked button, the candidate list and the entry to be still current, with the entry enabled; it
 * then resets input and reports the entry to the colour scheme. A click that fails these checks
 * does nothing.
 */
package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;

import app.octopus.ActionDispatch;
import app.octopus.UiAction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SelectClickListener implements View.OnClickListener {
    /**
     * Selects the branch. Modes 0 and 1 expect a CustomerSearchView, a CustomerInfo and a jb.a_2
     * in first, second and extra. Any other value expects an ExtensionEntry, a TextDrawableButton
     * and a List, with a CandidateBar as layout; wrong types throw ClassCastException on click.
     */
    public final int mode;
    public final LinearLayout layout;
    public final Object first;
    public final Object second;
    /**
     * Passed to the currency checks with the other fields, so a click made against an older
     * request or candidate set does nothing.
     */
    public final long key;
    public final Object extra;

    public SelectClickListener(LinearLayout layout, Object first, Object second, long key, Object extra, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.first = first;
        this.second = second;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        CandidateBar candidateBar;
        List<ExtensionEntry> list;
        int i = this.mode;
        long j = this.key;
        switch (i) {
            case 0:
                CustomerSearchView session = (CustomerSearchView) this.first;
                CustomerInfo errorHandler = (CustomerInfo) this.second;
                jb.a_2 action = (jb.a_2) this.extra;
                // Throws NullPointerException if extra is null, before the request check runs.
                action.getClass();
                if (CustomerSearchView.isCurrentRequest(j, session, action)) {
                    ActionDispatch.dispatchAction(this.layout, UiAction.SELECT);
                    session.submitQuery(errorHandler.id);
                    return;
                }
                return;
            // Placed before case 1 but ends in a return, so it never falls through; it handles
            // every mode except 0 and 1.
            default:
                candidateBar = (CandidateBar) this.layout;
                Object list2 = candidateBar.allCandidates;
                ExtensionEntry entry = (ExtensionEntry) this.first;
                Object button = (TextDrawableButton) this.second;
                list = (List) this.extra;
                // Identity comparison: the button mapped to this entry's id must be the very
                // object clicked, so a button that has since been replaced is ignored.
                if (candidateBar.buttonsById.get(entry.id) == button &&
                CandidateBar.isCandidatesUnchanged(j, candidateBar, list, (TextDrawableButton) button) && entry.isEnabled()) {
                                    // Find the single candidate with this id; none or more than one gives null
                                    Iterator<?> it = ((Iterable<?>) list2).iterator();
                                    Object next = null;
                                    boolean match = false;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            if (!match) {
                                                next = null;
                                            }
                                            break;
                                        }
                                        Object single = it.next();
                                        if (((ExtensionEntry) single).id.equals(entry.id)) {
                                            if (!match) {
                                                match = true;
                                                next = single;
                                            } else {
                                                next = null;
                                                break;
                                            }
                                        }
                                    }
                                    // areEqual is null-safe, so a null result from the search
                                    // never matches; e.g. with ids [a, b, a] and entry a, the
                                    // second a resets the result to null and nothing is selected.
                                    if (Intrinsics.areEqual((ExtensionEntry) next, entry)) {
                                        candidateBar.resetInput();
                                        // Runs only after resetInput, passing the entry's id and
                                        // businessEpoch.
                                        candidateBar.colorScheme.onEntrySelected(entry.id, entry.businessEpoch);
                                    }
                }
        return;
        case 1:
                CustomerSearchView session2 = (CustomerSearchView) this.first;
                CustomerInfo errorHandler2 = (CustomerInfo) this.second;
                jb.a_2 action2 = (jb.a_2) this.extra;
                // Unlike mode 0, this also throws NullPointerException when second is null, before
                // any check.
                errorHandler2.getClass();
                action2.getClass();
                if (CustomerSearchView.isCurrentRequest(j, session2, action2)) {
                    ActionDispatch.dispatchAction(this.layout, UiAction.SELECT);
                    session2.submitQuery(errorHandler2.id);
                    return;
                }
                return;
        }
    }
}
