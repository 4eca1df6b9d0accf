package app.keyboard;

public class TrackedImage {
}
