/* R8 outline helper: R8 lambda group (kind 9, pigeon reply in player/flutter glue). */
package helpers;

public class DefaultStepHooks {
}
