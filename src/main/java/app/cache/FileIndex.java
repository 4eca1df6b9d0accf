package app.cache;

public class FileIndex {
}
