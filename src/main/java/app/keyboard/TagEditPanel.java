package app.keyboard;

public class TagEditPanel {
}
