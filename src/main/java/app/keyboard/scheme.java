package app.keyboard;

/** Handler of a pending keyboard action that a hidden keyboard resets (CandidateBar.actionHandler). */
public interface scheme {
    void reset();
}
