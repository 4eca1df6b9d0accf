/*
 * Outcome kinds reported with a UiAction, each carrying a lowercase string value.
 */
package app.octopus;

public enum ActionOutcome {
    CLICK("click"),
    SUCCESS("success"),
    FAILURE("failure"),
    CANCELLED("cancelled");

    public final String value;

    ActionOutcome(String str) {
        this.value = str;
    }
}
