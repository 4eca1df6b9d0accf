package app.keyboard;

public class StateType {
}
