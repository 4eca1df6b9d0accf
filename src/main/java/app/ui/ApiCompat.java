/* R8 outline helper: R8 API outline (EditText config). */
package app.ui;

public class ApiCompat {
}
