package platform.activity;

public class ActivityPluginBinding {
}
