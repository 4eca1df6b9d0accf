package app.ui;

public class IndexedAction {
}
