package webview;

public class ClientHolder {
}
