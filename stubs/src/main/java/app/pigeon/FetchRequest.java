package app.pigeon;

public class FetchRequest {
}
