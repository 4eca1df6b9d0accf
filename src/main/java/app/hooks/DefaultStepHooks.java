/* R8 outline helper (only the class so far: its members are not written yet): R8 lambda group (kind 17, identity flow). */
package app.hooks;

public class DefaultStepHooks {
}
