package app.keyboard;

public class EditSession {
}
