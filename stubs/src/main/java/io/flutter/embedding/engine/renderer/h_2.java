package io.flutter.embedding.engine.renderer;

public class h_2 {
}
