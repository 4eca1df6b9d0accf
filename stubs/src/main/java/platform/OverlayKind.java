package platform;

public class OverlayKind {
}
