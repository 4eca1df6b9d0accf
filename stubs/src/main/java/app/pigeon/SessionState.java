// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id to pause or dispose (CandidateView.release, dispose).
package app.pigeon;

public final class SessionState {
    public Long id;
}
