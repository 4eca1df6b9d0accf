// androidx-part:generated
// Stand-in for RTSP event listener (onError).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.util;

public class EventListener {
    public java.lang.ThreadLocal inCallback;
}
