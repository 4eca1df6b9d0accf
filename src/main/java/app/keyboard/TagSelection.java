package app.keyboard;

public class TagSelection {
}
