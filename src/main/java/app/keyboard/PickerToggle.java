package app.keyboard;

public class PickerToggle {
}
