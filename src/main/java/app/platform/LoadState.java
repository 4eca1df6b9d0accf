package app.platform;

public class LoadState {
}
