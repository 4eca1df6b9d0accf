package app.platform;

public class PlatformContextProvider {
}
