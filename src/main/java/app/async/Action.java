package app.async;

public class Action {
}
