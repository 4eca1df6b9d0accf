package platform;

public class ConfigEntry {
}
