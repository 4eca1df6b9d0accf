package app.keyboard;

public class TitleBarAction {
}
