package app.instances;

public class IgnoringCallback {
}
