package app.norvorix;

/** Steps of a user-centre request: new, loading the session, directory of tenants, selecting, done or retired. */
public enum NorvoRixState {
    NEW,
    LOADING,
    DIRECTORY,
    SELECTING,
    COMPLETE,
    RETIRED
}
