/*
 * Produces a Boolean check that is true only when CandidateBar.matchesLongPress accepts the
 * captured bar, button, flags, touch flag and tracking string. Both shared long holders must also
 * still hold the values captured at construction, so a change to either holder after construction
 * makes the check false.
 */
package app.keyboard;

import android.widget.Button;

public final class MenuCurrentCheck extends kb.g_2 implements jb.a_2 {
    public final kb.o_2 $trackFlags;
    public final long $trackFlagsValue;
    public final kb.o_2 $altAction;
    public final long $altActionValue;
    public final CandidateBar $this_openOptions;
    public final Button $button;
    public final long $flags;
    public final boolean $touchInside;
    public final String $tracking;

    public MenuCurrentCheck(kb.o_2 touchState, long j, kb.o_2 touchState2, long j2, CandidateBar keyboardView, Button button, long j3, boolean z, String str) {
        super(0, kb.h_2.class, "menuCurrent", "bindKeyAlternatives$openOptions$menuCurrent(Lkotlin/jvm/internal/Ref$LongRef;JLkotlin/jvm/internal/Ref$LongRef;JLdev/octopus/ime/ui/KeyboardView;Landroid/widget/Button;JZLjava/lang/String;)Z", 0);
        this.$trackFlags = touchState;
        this.$trackFlagsValue = j;
        this.$altAction = touchState2;
        this.$altActionValue = j2;
        this.$this_openOptions = keyboardView;
        this.$button = button;
        this.$flags = j3;
        this.$touchInside = z;
        this.$tracking = str;
    }

    @Override
    public final Object b() {
        boolean z = this.$touchInside;
        String str = this.$tracking;
        kb.o_2 touchState = this.$altAction;
        CandidateBar keyboardView = this.$this_openOptions;
        Button button = this.$button;
        long j = this.$flags;
        kb.o_2 touchState2 = this.$trackFlags;
        // The holder comparisons run only when matchesLongPress returns true, and they read the
        // holders' values at call time. For example, a captured $trackFlagsValue of 5 with
        // $trackFlags.a now 6 gives false.
        return Boolean.valueOf(CandidateBar.matchesLongPress(touchState, keyboardView, button, j, touchState2, z, str) && touchState2.a == this.$trackFlagsValue && touchState.a == this.$altActionValue);
    }
}
