package webview;

public class ResponseMapper {
}
