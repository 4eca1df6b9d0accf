package platform.bundle;

public interface FlutterPlugin {
}
