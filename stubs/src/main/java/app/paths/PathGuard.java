package app.paths;

public class PathGuard {
}
