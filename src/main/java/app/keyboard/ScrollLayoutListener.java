package app.keyboard;

public class ScrollLayoutListener {
}
