/*
 * Wraps a call to CandidateBar.bindKeyAlternativesCurrent as a no-argument function. The
 * constructor captures all seven arguments, and each invoke passes them along unchanged and
 * returns the boolean result.
 */
package app.keyboard;

import android.widget.Button;

public final class KeyAlternativesAction extends kb.g_2 implements jb.a_2 {
    public final kb.o_2 startRef;
    public final CandidateBar keyboardView;
    public final Button button;
    public final long generation;
    public final kb.o_2 pressRef;
    public final boolean longPress;
    public final String label;

    /**
     * Stores each argument as given, without null checks. Later changes to the referenced objects
     * are seen when invoke runs.
     */
    public KeyAlternativesAction(kb.o_2 startRef, CandidateBar keyboardView, Button button, long generation, kb.o_2 pressRef, boolean longPress, String label) {
        super(0, kb.h_2.class, "current", "bindKeyAlternatives$current$59(Lkotlin/jvm/internal/Ref$LongRef;Ldev/octopus/ime/ui/KeyboardView;Landroid/widget/Button;JLkotlin/jvm/internal/Ref$LongRef;ZLjava/lang/String;)Z", 0);
        this.startRef = startRef;
        this.keyboardView = keyboardView;
        this.button = button;
        this.generation = generation;
        this.pressRef = pressRef;
        this.longPress = longPress;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Boxes the primitive result because invoke is declared to return Object, so callers must
        // cast or unbox it.
        return Boolean.valueOf(CandidateBar.bindKeyAlternativesCurrent(this.startRef, this.keyboardView, this.button, this.generation, this.pressRef, this.longPress, this.label));
    }
}
