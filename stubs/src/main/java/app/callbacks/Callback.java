package app.callbacks;

public class Callback {
}
