package app.identity;

/** How the store judges a host acknowledgement of an identity operation. */
public enum AckStatus {
    ACK,
    NOT_COMMITTED,
    REJECTED,
    STALE,
    SUPERSEDED,
    UNKNOWN
}
