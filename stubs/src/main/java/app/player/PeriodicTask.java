// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.player;

public class PeriodicTask {
    public java.lang.Object elapsedMs;
    public java.lang.Object playerHolder;
}
