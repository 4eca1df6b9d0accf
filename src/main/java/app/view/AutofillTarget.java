/* R8 outline helper: R8 API-26 outline (setImportantForAutofill). */
package app.view;

public class AutofillTarget {
}
