/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver under its minified name: c(completer)
   is attachCompleter; it starts the work and returns a description of it (or null). */
package l1;

public interface j_2 {
    Object c(i_2 completer) throws Exception;
}
