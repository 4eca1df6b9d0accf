package app.capture;

public class RecordSession {
}
