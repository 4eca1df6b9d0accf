package app.plugin;

public class BinaryMessageChannel {
}
