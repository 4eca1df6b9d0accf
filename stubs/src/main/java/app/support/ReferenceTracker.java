package app.support;

public class ReferenceTracker {
}
