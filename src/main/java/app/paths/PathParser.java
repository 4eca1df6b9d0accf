package app.paths;

public class PathParser {
}
