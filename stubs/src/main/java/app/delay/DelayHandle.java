// androidx-part:generated
// Stand-in for delayed task handle (media3 rtsp keep-alive).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.delay;

public class DelayHandle {
}
