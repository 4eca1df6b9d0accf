package app.plugin;

public class MessageCodec {
}
