package app.keyboard;

public class TagPicker {
}
