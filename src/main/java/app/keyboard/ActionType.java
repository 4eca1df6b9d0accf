package app.keyboard;

public class ActionType {
}
