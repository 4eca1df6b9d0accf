package platform.settings;

public class PlatformSettings {
}
