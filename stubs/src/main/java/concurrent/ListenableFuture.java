/* Stand-in: com.google.common.util.concurrent.ListenableFuture (adapter under the minified name). */
package concurrent;

public class ListenableFuture {
}
