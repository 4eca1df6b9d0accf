package app.keyboard;

public class SearchError {
}
