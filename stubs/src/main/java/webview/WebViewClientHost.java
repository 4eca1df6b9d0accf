package webview;

public class WebViewClientHost {
}
