package app.sessions;

public class CodecSession {
}
