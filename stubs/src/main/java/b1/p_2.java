// androidx-part:generated
// Stand-in for AudioSource buffer feeder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b1;

public class p_2 {
    public java.util.concurrent.atomic.AtomicBoolean b = new java.util.concurrent.atomic.AtomicBoolean();
    public java.util.concurrent.Executor d;
}
