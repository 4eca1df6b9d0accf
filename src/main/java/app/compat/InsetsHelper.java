/* R8 outline helper: R8 API-30 outline (WindowInsetsController). */
package app.compat;

public class InsetsHelper {
}
