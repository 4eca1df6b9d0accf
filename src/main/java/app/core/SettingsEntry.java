/*
 * Immutable settings list item with a title, description, summary and the Intent to launch,
 * compared by all four fields.
 */
package app.core;

import android.content.Intent;

public final class SettingsEntry {

    public final String title;

    public final String description;

    public final String summary;

    public final Intent intent;

    public SettingsEntry(String title, String description, String summary, Intent intent) {
        this.title = title;
        this.description = description;
        this.summary = summary;
        this.intent = intent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsEntry)) {
            return false;
        }
        SettingsEntry that = (SettingsEntry) other;
        // Text fields go through kb.i_2.a. Intent does not override equals, so two entries match
        // only when they hold the very same Intent object.
        return kb.i_2.a(title, that.title) && kb.i_2.a(description, that.description)
                && kb.i_2.a(summary, that.summary) && intent.equals(that.intent);
    }

    @Override
    public int hashCode() {
        // hashCode is called on all four fields, so none may be null when an entry is hashed.
        int result = title.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + summary.hashCode();
        result = 31 * result + intent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The label in the output is "Entry", not the class name.
        return "Entry(title=" + title + ", description=" + description + ", summary=" + summary
                + ", intent=" + intent + ")";
    }
}
