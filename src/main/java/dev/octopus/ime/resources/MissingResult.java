package dev.octopus.ime.resources;

/** The outcome of a commit when the journal holds no pending batch: there was nothing to confirm. */
public final class MissingResult implements CommandResult {
    public static final MissingResult INSTANCE = new MissingResult();

    private MissingResult() {
    }

    @Override
    public String toString() {
        return "Missing";
    }
}
