package app.result;

/** A capture record's type state; UNKNOWN when the record carries none. */
public enum Type {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    CONVERGED,
    LOCKED
}
