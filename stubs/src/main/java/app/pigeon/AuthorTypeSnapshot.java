// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id whose state is read as strings (CandidateView.prepare).
package app.pigeon;

public final class AuthorTypeSnapshot {
    public Long id;
}
