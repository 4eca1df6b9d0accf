package app.ime.session;

/** The editor selection a correction was prepared against, with the editor session it came from. */
public final class SelectionSnapshot {
    public final long editorSessionId;
    public final int start;
    public final int end;

    public SelectionSnapshot(long editorSessionId, int start, int end) {
        this.editorSessionId = editorSessionId;
        this.start = start;
        this.end = end;
    }
}
