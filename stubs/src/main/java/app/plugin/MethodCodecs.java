package app.plugin;

public class MethodCodecs {
}
