package app.keyboard;

public class QueryField {
}
