package app.keyboard;

/** Receives the nine-key continuous candidate selections (session, page, sequence, start index). */
public interface SelectionTracker {
    void onSelect(long sessionId, long page, long sequence, int startIndex);
}
