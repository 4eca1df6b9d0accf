package app.plugin;

public class BooleanCallback {
}
