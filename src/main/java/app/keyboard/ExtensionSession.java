package app.keyboard;

public class ExtensionSession {
}
