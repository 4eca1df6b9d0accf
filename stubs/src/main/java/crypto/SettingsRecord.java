package crypto;

public class SettingsRecord {
}
