package app.keyboard;

public class TaskRunner {
}
