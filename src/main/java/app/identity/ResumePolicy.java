package app.identity;

/** Whether a stored identity may be restored on its own or needs the user to authorize again. */
public enum ResumePolicy {
    AUTO,
    EXPLICIT_AUTH_REQUIRED
}
