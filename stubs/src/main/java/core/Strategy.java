/* Stand-in for kotlin.Lazy under a renamed name: it extends the real interface; the code's other Lazy names
   (wa.b_2, and so the lazy implementations) extend it. */
package core;

public interface Strategy extends kotlin.Lazy {
}
