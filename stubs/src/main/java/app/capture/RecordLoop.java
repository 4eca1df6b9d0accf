package app.capture;

public class RecordLoop {
}
