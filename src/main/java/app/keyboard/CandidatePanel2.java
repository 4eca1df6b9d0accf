/*
 * Builds an expanded candidate panel with up to three parts: a narrow column of reading buttons on
 * the left when readings exist, a scrolling grid of candidate buttons filling the rest, and a
 * delete button pinned to the bottom-right corner. The constructor lays out the views and
 * registers the listeners, then calls loadCandidates. loadCandidates appends buttons only for
 * buffer entries past loadedCount, so repeated calls grow the grid step by step. checkLoadMore
 * invokes loadMore when the list is scrolled near its end and the buffer reports more entries; a
 * later loadCandidates call clears the loading flag and adds what arrived.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.compat.CompatUtils;
import app.core.CandidateLongClickListener;
import app.customer.ScrollListener;
import app.ime.session.Candidate;
import app.ime.session.CandidateWindowBuffer;
import app.phrases.ui.GroupDeleteAction;
import app.state.DispatchTask;
import app.state.Logger2;
import xa.CollectionUtils;
import xa.CollectionUtils2;
import xa.ListUtils;

public final class CandidatePanel2 extends FrameLayout {

    /**
     * Source of candidates; its list is read from index loadedCount onward and must not shrink
     * below that count.
     */
    public final CandidateWindowBuffer buffer;
    /**
     * When true, only candidates whose text is exactly one code point get a button.
     */
    public final boolean singleCharOnly;
    public final ActionButtonFactory buttonFactory;
    /**
     * Invoked by checkLoadMore and canInteract; its result is cast to Boolean.
     */
    public final kotlin.jvm.functions.Function0 isActive;
    public final SelectCandidateAction selectAction;
    /**
     * Invoked by checkLoadMore to request more candidates from outside this view.
     */
    public final kotlin.jvm.functions.Function0 loadMore;
    public final int rowHeight;
    public final LinearLayout candidateColumn;
    public final ButtonGridBuilder adapter;
    public final ScrollView candidateScroll;
    public final ScrollView readingScroll;
    public final DispatchTask scrollTask;
    /**
     * Number of buffer entries already processed, including filtered-out ones; the next load drops
     * this many.
     */
    public int loadedCount;
    public Button moreButton;
    /**
     * While true, checkLoadMore requests nothing; loadCandidates resets it to false.
     */
    public boolean loading;

    public CandidatePanel2(Context context, CandidateWindowBuffer candidateWindowBuffer, int panelWidth, int rowHeight, List<String> list, boolean singleCharOnly, ActionButtonFactory actionButtonFactory, kotlin.jvm.functions.Function0 isActive, SelectCandidateAction selectCandidateAction, kotlin.jvm.functions.Function0 loadMore, CandidateSelectAction candidateSelectAction, PresenterUpdateTask presenterUpdateTask, PresenterUpdateTask presenterUpdateTask2, PresenterUpdateTask presenterUpdateTask3, PageRefreshAction pageRefreshAction) {
        super(context);
        int readingWidth;
        candidateWindowBuffer.getClass();
        list.getClass();
        this.buffer = candidateWindowBuffer;
        this.singleCharOnly = singleCharOnly;
        this.buttonFactory = actionButtonFactory;
        this.isActive = isActive;
        this.selectAction = selectCandidateAction;
        this.loadMore = loadMore;
        this.rowHeight = rowHeight;
        // Bottom padding for the candidate column, equal to the 44 dp height of the delete button
        // that overlays the panel's bottom-right corner.
        int bottomPadding = dpToPx(44);
        // Leave room for the reading column when there are readings to show.
        if (list.isEmpty()) {
            readingWidth = 0;
        } else {
            readingWidth = dpToPx(60);
        }
        // Grid width, never below 1 px: panelWidth 100 px at density 2 with readings gives 100 -
        // 120 = -20, which is clamped to 1.
        int max = Math.max(1, panelWidth - readingWidth);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, 0, 0, bottomPadding);
        this.candidateColumn = linearLayout;
        this.adapter = new ButtonGridBuilder(context, max, rowHeight, dpToPx(2), 5);
        Resources resources = context.getResources();
        // Surface color picked by whether the night-mode bits of uiMode (mask 48) equal the night
        // value 32; both scroll views use it as their rounded background.
        int color = new ThemeColors((resources.getConfiguration().uiMode & 48) == 32).surface;
        ScrollView scrollView = new ScrollView(context);
        ViewUtils.setRoundedBackground(scrollView, color);
        scrollView.setFillViewport(true);
        scrollView.setScrollbarFadingEnabled(true);
        scrollView.setTag("candidate-window-scroll");
        scrollView.setScrollbarFadingEnabled(false);
        // The candidate column is the scroll view's single child, and fillViewport stretches it to
        // at least the viewport height.
        scrollView.addView(linearLayout);
        this.candidateScroll = scrollView;
        ScrollView scrollView2 = new ScrollView(context);
        ViewUtils.setRoundedBackground(scrollView2, color);
        scrollView2.setFillViewport(true);
        scrollView2.setScrollbarFadingEnabled(true);
        scrollView2.setContentDescription("候选读音");
        scrollView2.setScrollbarFadingEnabled(false);
        this.readingScroll = scrollView2;
        this.scrollTask = new DispatchTask(6, this);
        setContentDescription("展开候选");
        setTag("nine-continuous-panel");
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setBaselineAligned(false);
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(1);
        // One button per reading string, stacked vertically, each 32 dp high at full width, with a
        // 4 dp gap above every button except the first.
        int index = 0;
        for (Object next : list) {
            int nextIndex = index + 1;
            if (index >= 0) {
                String str = (String) next;
                // The reference is filled only after the button exists, because the click action
                // holding it is built before the button.
                kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                Button button = (Button) this.buttonFactory.d(str, false, new GroupDeleteAction(this, ref, candidateSelectAction, index, 2));
                button.setContentDescription("选择拼音 ".concat(str));
                ViewUtils.applyPressedBackground(button);
                ref.element = button;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(32));
                if (index > 0) {
                    layoutParams.topMargin = dpToPx(4);
                }
                linearLayout3.addView(button, layoutParams);
                index = nextIndex;
            } else {
                ListUtils.throwIndexOverflow();
                throw null;
            }
        }
        this.readingScroll.addView(linearLayout3);
        // The reading column is added only when readings exist; its 56 dp width plus its 4 dp
        // right margin equals the 60 dp reserved from panelWidth.
        if (!list.isEmpty()) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx(56), -1);
            layoutParams2.rightMargin = dpToPx(4);
            linearLayout2.addView(this.readingScroll, layoutParams2);
        }
        // Zero width with weight 1 gives the candidate scroll view all remaining horizontal space.
        linearLayout2.addView(this.candidateScroll, new LinearLayout.LayoutParams(0, -1, 1.0f));
        addView(linearLayout2, new FrameLayout.LayoutParams(-1, -1));
        kb.p_2 ref2 = new kb.p_2(false);
        Button button2 = (Button) this.buttonFactory.d("删除", false, new ActionLambda(this, ref2, presenterUpdateTask2, 5));
        button2.setContentDescription("候选面板 删除");
        ref2.b = button2;
        // Gravity 85 is BOTTOM | RIGHT (80 | 5), so the 64 by 44 dp delete button sits over the
        // bottom-right corner; added last, it draws above the scroll views.
        addView(button2, new FrameLayout.LayoutParams(dpToPx(64), dpToPx(44), 85));
        this.candidateScroll.setOnScrollChangeListener(new ScrollListener(this, 2));
        this.candidateScroll.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        this.candidateColumn.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        // The grid container is attached before the first load, and loadCandidates runs last so
        // that every listener is already registered.
        this.candidateColumn.addView(this.adapter.container);
        loadCandidates();
    }

    public final int getCandidateY() {
        return this.candidateScroll.getScrollY();
    }

    public final int getReadingY() {
        return this.readingScroll.getScrollY();
    }

    public final ScrollView getCandidateScroll() {
        return this.candidateScroll;
    }

    /**
     * Truncates toward zero: 44 dp at density 2.75 is 121.0, which gives 121 px, and 1 dp at
     * density 0.75 gives 0.
     */
    public final int dpToPx(int dp) {
        return (int) (((float) dp) * getResources().getDisplayMetrics().density);
    }

    /**
     * True only if the view is attached and shown and isActive currently returns true.
     */
    public final boolean canInteract(View view) {
        if (view.isAttachedToWindow() && view.isShown() && ((Boolean) this.isActive.invoke()).booleanValue()) {
            return true;
        }
        return false;
    }

    // Requests more candidates once the list is scrolled close to its end.
    public final void checkLoadMore() {
        if (!this.loading) {
            ScrollView scrollView = this.candidateScroll;
            if (scrollView.getHeight() > 0 && ((Boolean) this.isActive.invoke()).booleanValue()) {
                CandidateWindowBuffer buffer = this.buffer;
                if (buffer.hasMore) {
                    int scrollY = scrollView.getScrollY();
                    // Fires when the viewport bottom is within one row of the column's end: height
                    // 400, scrollY 300 and rowHeight 50 give 750, so a column of 750 px or less
                    // loads more, and one of 751 does not.
                    if (scrollView.getHeight() + scrollY + this.rowHeight >= this.candidateColumn.getHeight()) {
                        this.loadMore.invoke();
                    }
                }
            }
        }
    }

    // Adds buttons for the candidates that arrived since the last call.
    public final void loadCandidates() {
        boolean noneAdded;
        this.loading = false;
        Button button = this.moreButton;
        if (button != null) {
            this.candidateColumn.removeView(button);
        }
        this.moreButton = null;
        ArrayList candidates = this.buffer.candidates;
        // If the list has shrunk below loadedCount, nothing is added, loadedCount stays the same
        // and the failure goes to Logger2.fail.
        if (candidates.size() >= this.loadedCount) {
            Iterable newCandidates = (Iterable) CollectionUtils.drop(candidates, this.loadedCount);
            List<Button> buttons = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(newCandidates, 10));
            int index = 0;
            for (Object next : newCandidates) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    Candidate candidate = (Candidate) next;
                    // Position is the index in the whole buffer, not among visible buttons: with
                    // loadedCount 10, the third new entry gets position 12, the tag
                    // window-candidate-12 and the number 13 in its description.
                    int position = this.loadedCount + index;
                    // codePointCount counts a surrogate pair as one, so a single supplementary
                    // character still passes the filter.
                    if (!this.singleCharOnly || candidate.text.codePointCount(0, candidate.text.length()) == 1) {
                        kb.p_2 ref = new kb.p_2(false);
                        Button candidateButton = (Button) this.buttonFactory.d(candidate.text, true, new SwitchLambda(this, ref, position, 3));
                        candidateButton.setTag("window-candidate-" + position);
                        CompatUtils.setTextShowingMissingGlyphs(candidateButton, candidate.text);
                        ViewUtils.applyPressedBackground(candidateButton);
                        candidateButton.setContentDescription("展开候选 " + (position + 1) + "：" + candidate.text);
                        candidateButton.setOnLongClickListener(new CandidateLongClickListener(this, candidateButton, position, 2));
                        ref.b = candidateButton;
                        buttons.add(candidateButton);
                    } else {
                        // Filtered entries get a null placeholder, which keeps later positions
                        // aligned with buffer indices; nulls are dropped before the grid receives
                        // the list.
                        buttons.add(null);
                    }
                    index = nextIndex;
                } else {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
            }
            ArrayList<Button> visibleButtons = new ArrayList<>();
            for (Button item : buttons) {
                if (item != null) {
                    visibleButtons.add(item);
                }
            }
            Collection collection = visibleButtons;
            this.adapter.addButtons(visibleButtons);
            // Set to the full buffer size, so skipped entries are not considered again on the next
            // call.
            this.loadedCount = candidates.size();
            if (collection.isEmpty()) {
                noneAdded = true;
            } else {
                noneAdded = false;
            }
            ScrollView scrollView = this.candidateScroll;
            // Nothing new was laid out, so schedule the scroll check directly.
            if (noneAdded) {
                DispatchTask dispatchTask = this.scrollTask;
                // Removing before posting keeps repeated calls from queuing duplicate scroll
                // tasks.
                scrollView.removeCallbacks(dispatchTask);
                scrollView.post(dispatchTask);
            }
            // The description reports the total buffer size, including entries hidden by the
            // single-character filter.
            StringBuilder sb = new StringBuilder("候选列表，已加载");
            sb.append(candidates.size());
            sb.append("项");
            scrollView.setContentDescription(sb.toString());
            return;
        }
        Logger2.fail("Check failed.");
    }
}
