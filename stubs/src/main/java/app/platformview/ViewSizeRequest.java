package app.platformview;

public class ViewSizeRequest {
}
