package app.actions;

public class Action {
}
