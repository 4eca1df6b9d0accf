// Stand-in for camera2-pipe's request listener attached to a use-case session config.
package app.usecase;

public interface Callback {
}
