package app.keyboard;

public class QueryHandler {
}
