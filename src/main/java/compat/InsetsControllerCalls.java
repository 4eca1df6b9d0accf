/* R8 outline helper (only the class so far: its members are not written yet): R8 API-30 outline (WindowInsetsController call). */
package compat;

public class InsetsControllerCalls {
}
