package app.keyboard;

public class HintType {
}
