/* R8 outline helper (only the class so far: its members are not written yet): R8 lambda group (kind 9, pigeon reply in player/flutter glue). */
package helpers;

public class DefaultStepHooks {
}
