package app.keyboard;

public class AccessState {
}
