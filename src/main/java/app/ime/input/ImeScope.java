package app.ime.input;

import android.view.View;
import android.view.inputmethod.InputConnection;

import app.octopus.PanelController;
import dev.octopus.ime.service.OctopusInputMethodService;

/**
 * One open keyboard extension panel, bound to the editor it was opened for. The service's scope
 * checks (isSessionValid, isReusable, isEditorBound …) compare it with the live editor.
 */
public final class ImeScope {
    public final OctopusInputMethodService service;
    /** The editor generation (service.sessionId2) the panel was opened for. */
    public final long sessionId;
    public final InputConnection connection;
    /** Identifies the bound editor; null when the panel was opened without one. */
    public final Long editorToken;
    public final long editorSerial;
    /** Key of the extension in settings.json; version is its revocation revision at opening. */
    public final String settingsKey;
    public final long version;
    public final PanelController controller;
    public final EditorContext target;
    public View panelView;
    public View keyView;
    public String text;
    public String pairText;
    public boolean active;
    public boolean closed;
    /** The editor's package, the account epoch and the editor state at opening, for the extension's checks. */
    public String packageName;
    public String epoch;
    public app.ime.session.EditorState editorState;
    /** The commerce panel's outline while one is shown. */
    public app.task.LookupDispatcher outline;

    public ImeScope(OctopusInputMethodService service, long sessionId, InputConnection connection, Long editorToken, long editorSerial,
            String settingsKey, long version, PanelController controller, EditorContext target) {
        this.service = service;
        this.sessionId = sessionId;
        this.connection = connection;
        this.editorToken = editorToken;
        this.editorSerial = editorSerial;
        this.settingsKey = settingsKey;
        this.version = version;
        this.controller = controller;
        this.target = target;
    }
}
