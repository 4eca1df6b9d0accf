package app.sessions;

public class RawSession {
}
