/* R8 outline helper: R8 outlined StringBuilder appends. */
package app.text;

public class BuilderAppends {
}
