/* R8 outline helper: R8 lambda group (kind 24: own cause-walk step in identity FutureCompletion). */
package hooks;

public class DefaultStepHooks {
}
