package app.posting;

public class FailurePostTask {
}
