// androidx-part:generated
// Stand-in for CameraX surface processor task pair.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task;

public class TaskPair {
    public java.lang.Object processor;
}
