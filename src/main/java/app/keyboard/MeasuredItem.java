package app.keyboard;

public class MeasuredItem {
}
