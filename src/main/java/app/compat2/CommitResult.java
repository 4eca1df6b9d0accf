package app.compat2;

public class CommitResult {
}
