/* Stand-in: future (get) – low confidence (only the class so far: its members are not written yet). */
package app.concurrent;

public class PendingResult {
}
