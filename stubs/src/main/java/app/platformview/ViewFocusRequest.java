package app.platformview;

public class ViewFocusRequest {
}
