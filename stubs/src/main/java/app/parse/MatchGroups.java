/* Stand-in: kotlin.text.MatchGroupCollection / groupValues list (adapter under the minified name). */
package app.parse;

public class MatchGroups {
}
