package app.webview;

public class WebChromeClientApi {
}
