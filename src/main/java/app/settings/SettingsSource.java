package app.settings;

/** A source of string settings; callers pass the value to use when a key is not set. */
public interface SettingsSource {
    String getString(String key, String defaultValue);
}
