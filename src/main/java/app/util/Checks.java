/* R8 outline helper: R8 outlined throw helpers (fail, reject, checkType). */
package app.util;

public class Checks {
}
