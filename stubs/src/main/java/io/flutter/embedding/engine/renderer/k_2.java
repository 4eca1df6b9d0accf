package io.flutter.embedding.engine.renderer;

public class k_2 {
}
