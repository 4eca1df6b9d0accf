package io.flutter.plugin.platform;

public class o_2 {
}
