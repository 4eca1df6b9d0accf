/* R8 outline helper (only the class so far: its members are not written yet): R8 API-33 outline (InputMethodManager/view prepare). */
package compat;

public class ImeCompat {
}
