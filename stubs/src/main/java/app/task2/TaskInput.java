// Stand-in for the camera factory adapter's inputs (app.bridge.CameraPipeTask kind 0): the lazily
// built camera pipe (settings), the commit hook and the frame analyzer of the camera component.
package app.task2;

public class TaskInput {
    public Object settings;
    public Object commit;
    public Object analyzer;
}
