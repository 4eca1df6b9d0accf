/* Stand-in for kotlin.Lazy under its minified name: it extends the real interface through core.Strategy (wa.h_2, lazy { }, is one). */
package wa;

public interface b_2 extends core.Strategy {
}
