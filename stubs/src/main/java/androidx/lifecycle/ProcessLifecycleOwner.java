// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public java.lang.Object a;
    public java.lang.Object b;
    public java.lang.Object c;
    public java.lang.Object d;
    public androidx.lifecycle.LifecycleRegistry f;
}
