/* Stand-in: kotlin.text.Regex holder (DateNormalizer.fullDatePattern) – low confidence (adapter under the minified name). */
package common;

public class Ref {
}
