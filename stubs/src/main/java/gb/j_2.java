/* Stand-in: kotlin.io.FilesKt (l0=readText, k0, j0, i0 = writeText/readBytes/extension) (adapter under the minified name). */
package gb;

public class j_2 {
}
