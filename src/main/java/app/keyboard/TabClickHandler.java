package app.keyboard;

public class TabClickHandler {
}
