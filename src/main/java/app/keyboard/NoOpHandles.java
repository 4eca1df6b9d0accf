package app.keyboard;

public class NoOpHandles {
}
