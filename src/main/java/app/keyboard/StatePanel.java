package app.keyboard;

public class StatePanel {
}
