// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// a player's id and video size, sent back as the result of CandidateView.fetch.
package app.pigeon;

public final class SessionInfo {
    public Long id;
    public Long width;
    public Long height;
}
