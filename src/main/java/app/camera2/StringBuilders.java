/* R8 outline helper: R8 outlined StringBuilder helper (toString of own data class). */
package app.camera2;

public class StringBuilders {
}
