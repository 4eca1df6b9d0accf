/* Stand-in for kotlin.Lazy under its minified name: it extends the real interface (wa.h_2, lazy { }, is one). */
package wa;

public interface b_2 extends kotlin.Lazy {
}
