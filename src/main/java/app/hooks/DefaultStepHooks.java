/* R8 outline helper: R8 lambda group (kind 17, identity flow). */
package app.hooks;

public class DefaultStepHooks {
}
