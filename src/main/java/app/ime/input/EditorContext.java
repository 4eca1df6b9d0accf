package app.ime.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/** The editor a keyboard extension panel writes to: its generation, connection and field. */
public final class EditorContext {
    public final long generation;
    public final InputConnection connection;
    public final EditorInfo info;

    public EditorContext(long generation, InputConnection connection, EditorInfo info) {
        this.generation = generation;
        this.connection = connection;
        this.info = info;
    }
}
