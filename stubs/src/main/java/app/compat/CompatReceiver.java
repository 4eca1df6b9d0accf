// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.compat;

public class CompatReceiver {
    public java.lang.Object owner;
    public java.lang.Object state;
}
