/*
 * Deferred check that, when invoked, returns CandidateBar.isButtonPressValid for the bar and
 * button with the id, ref, checked flag and text captured at construction. The result is whatever
 * that call returns at the moment b runs.
 */
package app.keyboard;

import android.widget.Button;

public final class SameTargetAction extends kb.g_2 implements jb.a_2 {
    public final CandidateBar view;
    public final Button button;
    public final long id;
    public final kb.o_2 ref;
    public final boolean checked;
    public final String text;

    public SameTargetAction(CandidateBar view2, Button button2, long id2, kb.o_2 ref2, boolean checked, String text) {
        super(0, kb.h_2.class, "sameTarget", "bindKeyAlternatives$sameTarget(Ldev/octopus/ime/ui/KeyboardView;Landroid/widget/Button;JLkotlin/jvm/internal/Ref$LongRef;ZLjava/lang/String;)Z", 0);
        this.view = view2;
        this.button = button2;
        this.id = id2;
        this.ref = ref2;
        this.checked = checked;
        this.text = text;
    }

    @Override
    public final Object b() {
        boolean z = checked;
        String str = text;
        return CandidateBar.isButtonPressValid(view, button, id, ref, z, str);
    }
}
