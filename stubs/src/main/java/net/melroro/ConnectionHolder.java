// androidx-part:generated
// Stand-in for media3 bandwidth/audio session holder (meter, sessionId).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package net.melroro;

public class ConnectionHolder {
    public java.lang.Object dispatcher;
    public java.lang.Object sessionId;
}
