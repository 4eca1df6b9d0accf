package app.keyboard;

public class VisibilityProvider {
}
