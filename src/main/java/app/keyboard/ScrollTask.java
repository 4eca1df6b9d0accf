/*
 * Zero-argument lambda with two unrelated jobs; each constructor fixes kind. Kind 0 toggles a
 * candidate scroll view between its top and a content layout's height. It does so only when
 * CandidateBar.isNineKeyReady accepts the captured sequence, request id and stamp. Kind 1 is a
 * compare-and-set on a LookupSession2: under the session lock, it swaps lastResult for the next
 * published state only if every guard still holds. It returns whether the swap happened.
 */
package app.keyboard;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import app.collections.ArrayUtils;
import app.core.Unit;
import app.functions.Action;
import app.lookup.LookupSession2;
import app.lookup.PublishedState;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.Lambda;
import app.runtime.Ref;
import dev.octopus.ime.resources.SharedSspd;

public final class ScrollTask extends kb.Lambda implements jb.Function0 {
    public final int kind;
    /**
     * Ref holding the header button for kind 0; the LookupSession2 for kind 1.
     */
    public final Object owner;
    /**
     * ScrollView for kind 0; the expected current PublishedState for kind 1.
     */
    public final Object primary;
    /**
     * Content layout for kind 0; the result type string for kind 1.
     */
    public final Object secondary;
    public final long sequence;
    /**
     * CandidateBar for kind 0; the replacement PublishedState for kind 1.
     */
    public final Object target;
    public final long requestId;
    public final long stamp;

    public ScrollTask(Ref ref, ScrollView scrollView, LinearLayout linearLayout, long j, CandidateBar candidateView, long j2, long j3) {
        super(0);
        this.kind = 0;
        this.owner = ref;
        this.primary = scrollView;
        this.secondary = linearLayout;
        this.sequence = j;
        this.target = candidateView;
        this.requestId = j2;
        this.stamp = j3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                long j = this.sequence;
                CandidateBar candidateView = (CandidateBar) this.target;
                long j2 = this.requestId;
                long j3 = this.stamp;
                Object header = ((Ref) this.owner).element;
                // The header is stored in the Ref after this task is built. Running the task
                // before then throws the uninitialized-property exception rather than checking
                // readiness.
                if (header == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                if (CandidateBar.isNineKeyReady(j, candidateView, j2, j3, (Button) header)) {
                    ScrollView scrollView = (ScrollView) this.primary;
                    // Any offset above 0 scrolls back to the top; at the top it scrolls down by
                    // the layout's height. Example: with a height of 240 it goes to y 240, and the
                    // next run returns it to 0.
                    scrollView.smoothScrollTo(0, scrollView.getScrollY() > 0 ? 0 : ((LinearLayout) this.secondary).getHeight());
                }
                return Unit.INSTANCE;
            }
            default: {
                LookupSession2 lookupSession2 = (LookupSession2) this.owner;
                Object lock = lookupSession2.lock;
                long j = this.sequence;
                long j2 = this.requestId;
                PublishedState expected = (PublishedState) this.primary;
                String type = (String) this.secondary;
                long j3 = this.stamp;
                PublishedState next = (PublishedState) this.target;
                Boolean result;
                synchronized (lock) {
                    boolean updated = false;
                    // The swap needs an open session, a sequence newer than highWater, an
                    // unchanged request counter and the same lastResult this task expected. These
                    // checks stop an older or superseded task from overwriting newer data.
                    if (!lookupSession2.closed && j > lookupSession2.highWater && lookupSession2.requestCounter == j2 && lookupSession2.lastResult == expected) {
                        // analysis and customerProducts results skip the channel check. Other
                        // types also need a non-null sharedSspd that matches this sequence and
                        // stamp.
                        if (!ArrayUtils.setOf(new String[]{"analysis", "customerProducts"}).contains(type)) {
                            SharedSspd channel = lookupSession2.sharedSspd;
                            if (channel != null && channel.matches(j, j3)) {
                                lookupSession2.lastResult = next;
                                updated = true;
                            }
                        } else {
                            lookupSession2.lastResult = next;
                            updated = true;
                        }
                    }
                    result = updated;
                }
                return result;
            }
        }
    }

    public ScrollTask(LookupSession2 lookupSession2, long j, long j2, PublishedState publishedState, String str, long j3, PublishedState publishedState2) {
        super(0);
        this.kind = 1;
        this.owner = lookupSession2;
        this.sequence = j;
        this.requestId = j2;
        this.primary = publishedState;
        this.secondary = str;
        this.stamp = j3;
        this.target = publishedState2;
    }
}
