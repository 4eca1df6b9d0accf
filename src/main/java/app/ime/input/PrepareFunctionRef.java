/*
 * A single zero-argument callable that stands for three different function references, chosen by
 * which constructor ran. Kind 0 computes the space-cursor position for a service and input
 * connection. Kind 1 passes a query input session and a second object to validateAndCommit. Kind 2
 * checks whether a string matches the epoch for a context. invoke switches on kind and casts first
 * and second back to the types that constructor stored.
 */
package app.ime.input;

import android.content.Context;
import android.view.inputmethod.InputConnection;

import app.account.EpochMatcher;
import app.keyboard.EditorCommandAction;
import app.keyboard.QueryInputSession;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PrepareFunctionRef extends FunctionReferenceImpl implements Function0, app.functions.Callback0 {
    /**
     * Set to 0, 1 or 2 by the three constructors; invoke treats every value other than 0 and 1 as
     * the epoch check.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PrepareFunctionRef(Context context, String s) {
        // The leading 0 is the arity; the name and signature strings only describe the reference
        // for reflection and toString and play no part in invoke.
        super(0, Intrinsics.Kotlin.class, "current", "prepare$current(Landroid/content/Context;Ljava/lang/String;)Z", 0);
        this.kind = 2;
        this.first = context;
        this.second = s;
    }

    public PrepareFunctionRef(QueryInputSession input, kb.l_2 submitted) {
        super(0, Intrinsics.Kotlin.class, "submit", "invoke$submit(Ldev/octopus/ime/ui/LookupDraftInput;Lkotlin/jvm/internal/Ref$BooleanRef;)V", 0);
        this.kind = 1;
        this.first = input;
        this.second = submitted;
    }

    public PrepareFunctionRef(OctopusInputMethodService service, InputConnection ic) {
        super(0, Intrinsics.Kotlin.class, "position", "onSpaceCursorStart$position(Ldev/octopus/ime/service/OctopusInputMethodService;Landroid/view/inputmethod/InputConnection;)Lkotlin/Pair;", 0);
        this.kind = 0;
        this.first = service;
        this.second = ic;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return OctopusInputMethodService.spaceCursorPosition((OctopusInputMethodService)first, (InputConnection)second);
            case 1:
                EditorCommandAction.validateAndCommit((QueryInputSession) this.first, (kb.l_2) this.second);
                // Kind 1 has no result of its own, so it returns Unit.INSTANCE as a Function0
                // must.
                return Unit.INSTANCE;
            default:
                // Boxed because Function0 returns an Object.
                return Boolean.valueOf(EpochMatcher.matchesEpoch((Context)this.first, (String)this.second));
        }
    }
}
