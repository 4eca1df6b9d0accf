package app.keyboard;

public class RangeTask {
}
