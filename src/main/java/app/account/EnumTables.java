package app.account;

import app.octopus.ActionOutcome;
import app.octopus.UiAction;

/** The entry tables that plugin analytics look actions and outcomes up in. */
public final class EnumTables {
    public static final UiAction[] sourceEntries = UiAction.values();
    public static final ActionOutcome[] zoneEntries = ActionOutcome.values();

    private EnumTables() {
    }
}
