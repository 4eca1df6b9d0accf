/* Stand-in: com.google.common.primitives Longs.AsciiDigits table (adapter under the minified name). */
package u5;

public class c_2 {
}
