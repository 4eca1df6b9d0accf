// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id whose video size is asked for (CandidateView.fetch).
package app.pigeon;

public final class FetchRequest {
    public Long id;
}
