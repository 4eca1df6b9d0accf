// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class ListenerRegistry extends app.camera.ListenerGroup {
}
