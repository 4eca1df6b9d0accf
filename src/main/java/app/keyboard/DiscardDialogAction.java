package app.keyboard;

public class DiscardDialogAction {
}
