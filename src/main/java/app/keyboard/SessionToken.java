package app.keyboard;

public class SessionToken {
}
