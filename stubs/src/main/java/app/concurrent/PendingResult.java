/* Stand-in: future (get) – low confidence (adapter under the minified name). */
package app.concurrent;

public class PendingResult {
}
