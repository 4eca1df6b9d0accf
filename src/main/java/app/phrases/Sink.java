package app.phrases;

/** Receives the phrase the user chose to insert, with the loader it was shown from. */
public interface Sink {
    void submit(PhraseLoader loader, String id);
}
