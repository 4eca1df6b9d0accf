package app.platformview;

public class PlatformViewRequest {
}
