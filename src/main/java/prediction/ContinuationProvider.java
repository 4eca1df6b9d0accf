package prediction;

/**
 * Supplies the continuation table for a pack version in place of the pack's bundled one
 * (app.ime.session.StaticContinuationResource), or null to keep the bundled table.
 */
public interface ContinuationProvider {
    Object resolve(String packVersion);
}
