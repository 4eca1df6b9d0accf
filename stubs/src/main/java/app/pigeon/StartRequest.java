package app.pigeon;

public class StartRequest {
}
