package webview;

public class ChannelError {
}
