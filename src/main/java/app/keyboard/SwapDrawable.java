package app.keyboard;

public class SwapDrawable {
}
