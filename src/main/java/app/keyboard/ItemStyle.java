package app.keyboard;

public class ItemStyle {
}
