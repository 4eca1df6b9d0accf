package app.result;

/** A capture record's status state; UNKNOWN when the record carries none. */
public enum Status {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    CONVERGED,
    LOCKED
}
