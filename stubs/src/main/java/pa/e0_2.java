/* Stand-in: collection throw helper (NoSuchElementException) – merged (only the class so far: its members are not written yet). */
package pa;

public class e0_2 {
}
