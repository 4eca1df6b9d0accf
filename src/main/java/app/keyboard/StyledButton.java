package app.keyboard;

public class StyledButton {
}
