package input;

public class KeyboardTracker {
}
