package app.keyboard;

public class PressState {
}
