/* R8 outline helper: R8 outlined throw helper (CameraX messages). */
package app.errors;

public class Errors {
}
