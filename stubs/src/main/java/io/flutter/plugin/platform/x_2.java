package io.flutter.plugin.platform;

public class x_2 {
}
