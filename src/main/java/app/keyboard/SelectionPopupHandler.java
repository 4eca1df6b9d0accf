package app.keyboard;

public class SelectionPopupHandler {
}
