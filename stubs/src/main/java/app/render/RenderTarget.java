package app.render;

public class RenderTarget {
}
