/*
 * Adapts two different two-argument calls, chosen by kind: kind 0 wraps a one-argument function
 * and hands it both arguments bundled in a Ready, and kind 1 wraps the keyboard settings activity
 * and runs work on a list through runAsync, forwarding the outcome to a callback.
 */
package app.customer;

import app.core.SettingsActivity;
import app.core.SettingsCallbackLambda;
import app.task.Candidate;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsActionHandler extends kb.j_2 implements Function2 {
    public final int kind;
    public final Object target;

    public SettingsActionHandler(Function1 function) {
        super(2);
        this.kind = 0;
        this.target = function;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Candidate candidate = (Candidate) second;
                // Both arguments are null-checked first, so a null fails with NullPointerException
                // before the target function runs.
                first.getClass();
                candidate.getClass();
                ((Function1) this.target).invoke(new Ready(first, candidate));
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) first;
                Function1 callback = (Function1) second;
                SettingsActivity settingsActivity = (KeyboardSettingsActivity) this.target;
                // The list goes into the task given to runAsync, and the caller's callback is
                // wrapped in a ValueForwarder, so it is reached only through runAsync and not
                // directly from this method.
                settingsActivity.runAsync(new SettingsCallbackLambda(6, settingsActivity, list), new ValueForwarder(1, callback));
                return Unit.INSTANCE;
            }
        }
    }

    public SettingsActionHandler(KeyboardSettingsActivity activity) {
        super(2);
        this.kind = 1;
        this.target = activity;
    }
}
