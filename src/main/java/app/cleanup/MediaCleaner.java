package app.cleanup;

public class MediaCleaner {
}
