/* R8 outline helper (only the class so far: its members are not written yet): R8 API-29 outline (Service.startForeground with type). */
package foreground;

public class ActionListener {
}
