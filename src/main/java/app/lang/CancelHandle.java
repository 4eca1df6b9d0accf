package app.lang;

public class CancelHandle {
}
