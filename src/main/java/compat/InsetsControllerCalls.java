/* R8 outline helper: R8 API-30 outline (WindowInsetsController call). */
package compat;

public class InsetsControllerCalls {
}
