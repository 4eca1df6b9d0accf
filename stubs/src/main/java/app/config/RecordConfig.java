package app.config;

public class RecordConfig {
}
