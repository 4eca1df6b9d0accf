/* Stand-in: collection throw helper (NoSuchElementException) – merged (adapter under the minified name). */
package pa;

public class e0_2 {
}
