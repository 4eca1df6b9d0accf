package io.flutter.plugin.platform;

public interface j_2 {
}
