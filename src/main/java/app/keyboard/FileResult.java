package app.keyboard;

public class FileResult {
}
