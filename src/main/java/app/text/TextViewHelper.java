/* R8 outline helper: R8 API-28 outlines (TextView spacing). */
package app.text;

public class TextViewHelper {
}
