package app.keyboard;

public class SuggestionMode {
}
