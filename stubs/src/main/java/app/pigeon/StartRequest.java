// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id to start and whether it loops (CandidateView.start).
package app.pigeon;

public final class StartRequest {
    public Long id;
    public Boolean looping;
}
