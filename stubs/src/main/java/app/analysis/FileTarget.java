package app.analysis;

public class FileTarget {
}
