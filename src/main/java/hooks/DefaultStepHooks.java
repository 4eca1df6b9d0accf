/* R8 outline helper (only the class so far: its members are not written yet): R8 lambda group (kind 24: own cause-walk step in identity FutureCompletion). */
package hooks;

public class DefaultStepHooks {
}
