/* Stand-in: kotlin.enums.EnumEntries (adapter under the minified name). */
package db;

public class a_2 {
}
