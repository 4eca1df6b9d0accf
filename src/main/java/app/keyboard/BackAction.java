package app.keyboard;

public class BackAction {
}
