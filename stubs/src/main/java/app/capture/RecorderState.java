package app.capture;

public class RecorderState {
}
