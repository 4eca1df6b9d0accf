package app.toolbar;

import app.keyboard.ActionType;

/**
 * Receives a toolbar action (and the extension entry id it names, or null) from the toolbar strip
 * when the strip is hosted by something other than the keyboard view (ActionDispatcher modes past 1).
 */
public interface ToolbarController {
    void handle(ActionType type, String entryId);
}
