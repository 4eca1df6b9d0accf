package app.keyboard;

public class ScrollEnabledProvider {
}
