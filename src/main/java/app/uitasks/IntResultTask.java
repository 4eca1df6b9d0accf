package app.uitasks;

public class IntResultTask {
}
