package app.analysis;

public class ButtonCallback {
}
