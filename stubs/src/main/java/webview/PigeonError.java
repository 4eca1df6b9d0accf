package webview;

public class PigeonError {
}
