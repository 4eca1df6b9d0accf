package app.keyboard;

public class CaptureJob {
}
