package app.plugin;

public class StringCodecs {
}
