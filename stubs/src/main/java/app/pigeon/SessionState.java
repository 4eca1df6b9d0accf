package app.pigeon;

public class SessionState {
}
