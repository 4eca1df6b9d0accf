package app.keyboard;

public class DefaultHolder {
}
