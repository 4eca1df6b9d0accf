package phrases;

/** A phrase panel's delivery gate: once cancelled, pending phrase results are no longer handed on. */
public class PhrasePanel {
    public volatile boolean cancelled;
}
