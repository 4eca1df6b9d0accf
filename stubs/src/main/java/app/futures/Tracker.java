package app.futures;

public interface Tracker {
}
