/*
 * Click handler for one candidate button. It commits the candidate at its index, but only while
 * the button is usable and the candidate bar still shows the same session and generation it was
 * built for.
 */
package app.keyboard;

import android.view.View;

import app.ime.session.CandidateWindow;
import kotlin.jvm.internal.Intrinsics;

public final class EditorClickListener implements View.OnClickListener {
            public final LegendButton editor;
            public final CandidateBar callback;
            public final CandidateWindow session;
            public final int index;
            public final long gen;

            public EditorClickListener(LegendButton editor, CandidateBar callback, CandidateWindow session, int index, long gen) {
                this.editor = editor;
                this.callback = callback;
                this.session = session;
                this.index = index;
                this.gen = gen;
            }

            @Override
            public final void onClick(View v) {
                if (!editor.isEnabled() || !editor.isAttachedToWindow() || !editor.isShown()) return;
                // A listener from an earlier generation does nothing, as does a click while input
                // is pending or auto-commit is off.
                if (!callback.autoCommit || callback.generation != gen || callback.inputPending || !Intrinsics.areEqual(callback.currentCandidate, session)) return;
                if (callback.candidateConfig.haptics) {
                    editor.performHapticFeedback(3);
                }
                int layerIndex = callback.layerIndex;
                // Index and layer combine as index*16+layer, so index 2 on layer 3 commits 35.
                // Math.max keeps a negative result from reaching the commit.
                CandidateBar.commitCandidateDefault(callback, Math.max(0, index * 16 + layerIndex), null, false, 6);
            }
        }
