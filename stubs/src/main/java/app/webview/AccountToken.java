package app.webview;

public class AccountToken {
}
