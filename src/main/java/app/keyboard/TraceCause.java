package app.keyboard;

public class TraceCause {
}
