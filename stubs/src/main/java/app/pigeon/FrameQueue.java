// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id whose position or duration is asked for (CandidateView.lookup, query).
package app.pigeon;

public final class FrameQueue {
    public Long id;
}
