// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package net.melroro;

public class ConnectionHolder {
    public java.lang.Object dispatcher;
    public java.lang.Object sessionId;
}
