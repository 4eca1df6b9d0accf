package app.keyboard;

public class HintView {
}
