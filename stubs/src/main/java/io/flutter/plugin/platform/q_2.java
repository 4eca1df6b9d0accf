package io.flutter.plugin.platform;

public class q_2 {
}
