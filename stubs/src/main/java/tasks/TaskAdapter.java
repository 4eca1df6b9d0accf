/* Stand-in: channel onUndeliveredElement lambda (kind 12) – low confidence (adapter under the minified name). */
package tasks;

public class TaskAdapter {
}
