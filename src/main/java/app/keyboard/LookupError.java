package app.keyboard;

public class LookupError {
}
