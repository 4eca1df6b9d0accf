package io.flutter.plugin.platform;

public interface g_2 {
}
