// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the source a new player opens, a file path or URL (CandidateView.fetchAccount).
package app.pigeon;

public final class PersistedSnapshot {
    public String uri;
}
