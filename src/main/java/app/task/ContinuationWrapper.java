/*
 * Runs one of six bodies from b(), picked by caseIndex, using six captured values whose types
 * change from case to case. Case 0 ANDs another wrapper's result with CustomerData.isStillCurrent.
 * Case 2 tests whether an image drag may start. Case 1 puts an ExtensionToolbar into a container.
 * Cases 3 and 4 change ProductLookupView selection or tile sets and then refresh the view. The
 * remaining case dismisses a key hint popup once per shared flag. All fields are final, so an
 * instance always runs the same body; the boolean cases return a Boolean and the others return
 * wa.k_2.a.
 */
package app.task;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.analysis.SelectionStore;
import app.ime.input.ValidityCheckSupplier;
import app.keyboard.ActionDispatcher;
import app.keyboard.CandidateBar;
import app.keyboard.ExitReason;
import app.keyboard.ExtensionToolbar;
import app.keyboard.ImageKey;
import app.keyboard.ImageLoader2;
import app.keyboard.KeyHintController;
import app.keyboard.LookupImageView;
import app.keyboard.MenuCurrentCheck;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;
import app.keyboard.SearchQueryHandler;
import app.phrases.Sink;

/** Lambda shared by several call sites; caseIndex selects which body runs. */
public final class ContinuationWrapper extends kb.j_2 implements jb.a_2 {
    /**
     * Picks the body in b(): 0 to 4 each have their own case, and any other value falls to the
     * hint-dismiss body.
     */
    public final int caseIndex;
    /**
     * The six captured fields hold different types in each case, and b() casts them to what its
     * case expects, so an object of the wrong type for the chosen case fails with
     * ClassCastException when b() runs.
     */
    public final Object capturedThis;
    public final Object capturedView;
    public final Object capturedQuery;
    public final Object capturedItem;
    public final Object capturedScope;
    public final Object capturedCallback;

    /**
     * Always builds a case 2 wrapper and stores its arguments under other field names: holder in
     * capturedQuery, expected in capturedThis, enabled in capturedView, imageView in capturedItem,
     * dragView in capturedScope and condition in capturedCallback.
     */
    public ContinuationWrapper(kb.p_2 holder, Object expected, kb.l_2 enabled, LookupImageView imageView, LookupImageView dragView, jb.a_2 condition) {
        super(0);
        this.caseIndex = 2;
        this.capturedQuery = holder;
        this.capturedThis = expected;
        this.capturedView = enabled;
        this.capturedItem = imageView;
        this.capturedScope = dragView;
        this.capturedCallback = (kb.g_2) condition;
    }

    @Override
    public final Object b() {
        switch (this.caseIndex) {
            case 0:
                // The other wrapper's b() runs first, and isStillCurrent is only consulted when
                // that returns true.
                return (Boolean) ((ContinuationWrapper) this.capturedThis).b()
                        && CustomerData.isStillCurrent((CustomerData) this.capturedView, (kb.p_2) this.capturedQuery, (Candidate) this.capturedItem, (ActionListener) this.capturedScope, (LookupDispatcher) this.capturedCallback);
            case 1:
                {
                    CandidateBar bar = (CandidateBar) this.capturedThis;
                    List candidates = bar.candidates;
                    ViewGroup container = (LinearLayout) this.capturedView;
                    // Clearing first keeps repeated runs from stacking toolbars in the same
                    // container.
                    container.removeAllViews();
                    long sessionId = bar.sessionId;
                    String query = (String) this.capturedQuery;
                    ValidityCheckSupplier validity = (ValidityCheckSupplier) this.capturedScope;
                    Object item = this.capturedItem;
                    ImportCallback callback = new ImportCallback(bar, item, candidates, validity, 10);
                    Sink sink = (Sink) this.capturedCallback;
                    ActionDispatcher dispatcher = new ActionDispatcher(2, sink);
                    ExtensionToolbar toolbar = new ExtensionToolbar(bar, candidates, sessionId, query, null, true, callback, false, (jb.r_2) (Object) dispatcher);
                    int height = bar.dpToPx(56);
                    // A zero width with weight 1.0 leaves the size along the layout to
                    // LinearLayout's weight distribution, while the height is the bar's conversion
                    // of 56 dp.
                    container.addView(toolbar, new LinearLayout.LayoutParams(0, height, 1.0F));
                    return wa.k_2.a;
                }
            case 2:
                // Every test must hold, checked left to right: holder.b must be the very object
                // captured as expected (reference equality), the enabled flag must be set,
                // isDragEnabled must accept the drag view and condition, and the image view must
                // have an image.
                return ((kb.p_2) this.capturedQuery).b == this.capturedThis && ((kb.l_2) this.capturedView).a
                        && ProductLookupView.isDragEnabled((LookupImageView) this.capturedScope, (jb.a_2) (kb.g_2) this.capturedCallback)
                        && ((LookupImageView) this.capturedItem).getHasImage();
            case 3:
                {
                    Iterable keys = (List) this.capturedThis;
                    SelectionStore selection = ((ProductLookupView) this.capturedView).selectionStore;
                    // The labelled block looks for a key that is absent from the xa.k_2.C0 view of
                    // selection.selected; leaving it through the break means no such key was
                    // found.
                    findUnselected: {
                        if (!(keys instanceof Collection) || !((Collection) keys).isEmpty()) {
                            Iterator iterator = keys.iterator();
                            ImageKey key;
                            do {
                                if (!iterator.hasNext()) {
                                    break findUnselected;
                                }
                                key = (ImageKey) iterator.next();
                            } while (xa.k_2.C0(selection.selected).contains(key));
                            // At least one key is unselected: select only the unselected ones.
                            ArrayList unselected = new ArrayList<>();
                            for (Object o : keys) {
                                ImageKey candidateKey = (ImageKey) o;
                                if (!xa.k_2.C0(selection.selected).contains(candidateKey)) {
                                    unselected.add(o);
                                }
                            }
                            int size = unselected.size();
                            int index = 0;
                            while (index < size) {
                                Object o = unselected.get(index);
                                index++;
                                selection.toggle((ImageKey) o);
                            }
                            // Cases 3 and 4 both refresh with capturedQuery as the view and the
                            // same state, callback and loader once their set changes are done.
                            ProductLookupView.refresh((ProductLookupView) this.capturedQuery, (ProductSearchState) this.capturedItem, (jb.a_2) this.capturedScope, (ImageLoader2) this.capturedCallback);
                            return wa.k_2.a;
                        }
                    }
                    // All keys are already selected (or there are none): toggle each one.
                    for (ImageKey key : (Iterable<ImageKey>) keys) {
                        // Example: for keys A, B and C with only A selected, a run takes the
                        // branch above and toggles B and C. Once all three are selected, the next
                        // run toggles each of the three here. An empty list toggles nothing but
                        // still refreshes.
                        selection.toggle(key);
                    }
                    ProductLookupView.refresh((ProductLookupView) this.capturedQuery, (ProductSearchState) this.capturedItem, (jb.a_2) this.capturedScope, (ImageLoader2) this.capturedCallback);
                    return wa.k_2.a;
                }
            case 4:
                {
                    ProductLookupView view = (ProductLookupView) this.capturedThis;
                    // The key leaves the failed and loading tiles before refresh, so the tile loads
                    // again when the view redraws.
                    view.failedTiles.remove((ImageKey) this.capturedView);
                    view.loadingTiles.remove((ImageKey) this.capturedView);
                    ProductLookupView.refresh((ProductLookupView) this.capturedQuery, (ProductSearchState) this.capturedItem, (jb.a_2) this.capturedScope, (ImageLoader2) this.capturedCallback);
                    return wa.k_2.a;
                }
            default:
                {
                    kb.l_2 dismissed = (kb.l_2) this.capturedQuery;
                    KeyHintController controller = (KeyHintController) this.capturedThis;
                    PopupWindow current = controller.popupWindow;
                    PopupWindow popup = (PopupWindow) this.capturedView;
                    // All four conditions must hold: the controller still holds this very popup,
                    // the popup is showing, the shared dismissed flag is unset and the
                    // MenuCurrentCheck returns true.
                    if (current == popup && popup.isShowing() && !dismissed.a && (Boolean) ((MenuCurrentCheck) this.capturedItem).b()) {
                        // The shared flag is set before dismissing, so any later run with the same
                        // flag does nothing and the query is handed on at most once.
                        dismissed.a = true;
                        controller.dismissHint(ExitReason.EXPLICIT);
                        ((SearchQueryHandler) this.capturedScope).a((String) this.capturedCallback);
                    }
                    return wa.k_2.a;
                }
        }
    }

    public ContinuationWrapper(Object capturedThis, Object capturedView, Object capturedQuery, Object capturedItem, Object capturedScope, Object capturedCallback, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.capturedThis = capturedThis;
        this.capturedView = capturedView;
        this.capturedQuery = capturedQuery;
        this.capturedItem = capturedItem;
        this.capturedScope = capturedScope;
        this.capturedCallback = capturedCallback;
    }
}
