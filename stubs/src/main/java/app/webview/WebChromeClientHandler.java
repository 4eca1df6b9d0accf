package app.webview;

public class WebChromeClientHandler {
}
