package app.keyboard;

public class TokenGuardedAction {
}
