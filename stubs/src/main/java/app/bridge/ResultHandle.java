package app.bridge;

public class ResultHandle {
}
