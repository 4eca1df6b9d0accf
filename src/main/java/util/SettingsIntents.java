package util;

public class SettingsIntents {
}
