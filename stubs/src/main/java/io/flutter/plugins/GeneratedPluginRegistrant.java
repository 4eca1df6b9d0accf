package io.flutter.plugins;

public class GeneratedPluginRegistrant {
}
