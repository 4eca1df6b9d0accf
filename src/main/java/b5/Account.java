/* R8 outline helper (only the class so far: its members are not written yet): R8 API-28 outline (TextView fallback line spacing adjust). */
package b5;

public class Account {
}
