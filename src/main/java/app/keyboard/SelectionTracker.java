package app.keyboard;

public class SelectionTracker {
}
