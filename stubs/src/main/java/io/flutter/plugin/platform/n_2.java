package io.flutter.plugin.platform;

public class n_2 {
}
