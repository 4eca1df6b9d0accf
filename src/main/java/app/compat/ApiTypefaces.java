/* R8 outline helper (only the class so far: its members are not written yet): R8 API-28 outline (Typeface.create medium). */
package app.compat;

public class ApiTypefaces {
}
