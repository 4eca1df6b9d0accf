package app.keyboard;

public class RepositoryTask {
}
