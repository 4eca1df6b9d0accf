// Stand-in for a pigeon message of the Flutter video player plugin's host API (app.pigeon):
// the player id and the position in milliseconds to seek to (CandidateView.flush).
package app.pigeon;

public final class CacheWriteTask {
    public Long id;
    public Long position;
}
