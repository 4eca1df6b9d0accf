package app.keyboard;

public class HintKind {
}
