package dev.octopus.ime.resources;

/** The pending batch did not land in the personal library; the library is as it was. */
public final class UnchangedResult implements CommandResult {
    public static final UnchangedResult INSTANCE = new UnchangedResult();

    private UnchangedResult() {
    }

    @Override
    public String toString() {
        return "Unchanged";
    }
}
