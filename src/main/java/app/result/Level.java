package app.result;

/** A capture record's level state; UNKNOWN when the record carries none. */
public enum Level {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    CONVERGED,
    LOCKED
}
