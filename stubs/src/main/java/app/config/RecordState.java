package app.config;

public class RecordState {
}
