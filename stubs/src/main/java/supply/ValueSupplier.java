// androidx-part:generated
// Stand-in for androidx.core.util.Supplier (interface on lambda group).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package supply;

public interface ValueSupplier {
    Object get();
}
