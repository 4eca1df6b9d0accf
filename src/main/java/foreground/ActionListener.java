/* R8 outline helper: R8 API-29 outline (Service.startForeground with type). */
package foreground;

public class ActionListener {
}
