package app.media;

public interface MediaSink {
}
