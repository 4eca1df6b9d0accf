package app.plugin;

public interface ImageReaderSource {
}
