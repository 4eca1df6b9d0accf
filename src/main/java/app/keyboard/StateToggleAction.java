package app.keyboard;

public class StateToggleAction {
}
