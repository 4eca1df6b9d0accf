/* Stand-in: kotlin string template builder helpers (StringBuilder concat) (adapter under the minified name). */
package builders;

public class TextBuilders {
}
