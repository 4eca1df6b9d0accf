package app.identity;

/**
 * Declaration order fixes ordinal(), so appending keeps existing ordinals stable.
 */
public enum IdentityPhase2 {
    FIRST_MIGRATION_PENDING,
    COMMITTED,
    SIGNED_OUT,
    NO_ASSOCIATION,
    INVALID,
    NOT_OWNER
}
