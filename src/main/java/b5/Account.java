/* R8 outline helper: R8 API-28 outline (TextView fallback line spacing adjust). */
package b5;

public class Account {
}
