// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b1;

public class p_2 {
    public java.util.concurrent.atomic.AtomicBoolean b;
    public java.util.concurrent.Executor d;
}
