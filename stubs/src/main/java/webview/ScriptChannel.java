package webview;

public class ScriptChannel {
}
