/* Stand-in: channel onUndeliveredElement lambda (kind 12) – low confidence (only the class so far: its members are not written yet). */
package tasks;

public class TaskAdapter {
}
