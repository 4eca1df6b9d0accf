/*
 * Zero-argument callback on a CandidateBar with two modes, chosen by which constructor builds it.
 * Mode 0 returns true only if the symbols layout is showing, the captured view is still the bar's
 * symbol panel, and the stored generation is the active candidate id. Mode 1 first checks that the
 * tick still matches, that the captured button is still the bar's attached and shown back button,
 * and that the toolbar is shown. It then resets input if the layout is "layout" and otherwise
 * switches to "layout".
 */
package app.keyboard;

import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LayoutButtonTask extends kb.j_2 implements Function0 {
            public final int kind;
            public final long generation;
            public final CandidateBar editor;
            /**
             * Holds the view captured by the caller; reading it while unset throws
             * UninitializedPropertyAccessException.
             */
            public final Ref.ObjectRef buttonRef;

            public LayoutButtonTask(CandidateBar editor, Ref.ObjectRef ref, long generation) {
                super(0);
                kind= 0;
                this.editor = editor;
                this.buttonRef = ref;
                this.generation = generation;
            }
            
            public LayoutButtonTask(long generation, CandidateBar editor, Ref.ObjectRef ref) {
                super(0);
                kind= 1;
                this.generation = generation;
                this.editor = editor;
                this.buttonRef = ref;
            }
@Override
public final Object invoke() {
    
switch (kind) {
                case 0: {
    boolean matches;
    if (Intrinsics.areEqual(editor.layoutName, "symbols")) {
        SymbolPanel symbolPanel = editor.symbolPanel;
        Object view = buttonRef.element;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        if (symbolPanel == (SymbolPanel) view) {
            // A generation of 0 or less never matches, even when the active id is also 0.
            matches = generation > 0L && generation == editor.getActiveCandidateId();
        } else {
            matches = false;
        }
    } else {
        matches = false;
    }
    return matches;
}default: {
    // Any other tick value makes the task a no-op that still returns Unit.
    if (editor.extensionTick == generation) {
        Button backButton = editor.backButton;
        Object layoutButton = buttonRef.element;
        if (layoutButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutButton");
            throw null;
        }
        View view = (Button) layoutButton;
        if (backButton == view && view.isAttachedToWindow()) {
            Object currentButton = buttonRef.element;
            if (currentButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutButton");
                throw null;
            }
            if (((Button) currentButton).isShown()) {
                View toolbar = editor.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                if (toolbar.isShown()) {
                        // If the layout is already "layout", input is reset instead of switching
                        // to the same layout.
                        if (Intrinsics.areEqual(editor.layoutName, "layout")) {
                            editor.resetInput();
                        } else {
                            editor.setLayoutType("layout");
                        }
                }
            }
        }
    }
    return Unit.INSTANCE;
}}
}
        }
