/* R8 outline helper: R8 API-33 outline (InputMethodManager/view prepare). */
package compat;

public class ImeCompat {
}
