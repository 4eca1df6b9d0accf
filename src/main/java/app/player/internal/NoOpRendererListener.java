package app.player.internal;

/**
 * Inherits every no-op default from RendererListener.
 */
public final class NoOpRendererListener implements RendererListener {
}
