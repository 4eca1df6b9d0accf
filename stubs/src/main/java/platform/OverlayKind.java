// Stand-in for the Flutter embedding's PlatformChannel.SystemUiOverlay, by the names Dart sends.
package platform;

public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String encodedName;

    OverlayKind(String encodedName) {
        this.encodedName = encodedName;
    }
}
