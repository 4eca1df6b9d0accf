/* R8 outline helper: R8 API-28 outline (Typeface.create medium). */
package app.compat;

public class ApiTypefaces {
}
