/* Stand-in: ListenableFuture (a()) (adapter under the minified name). */
package v5;

public class c_2 {
}
